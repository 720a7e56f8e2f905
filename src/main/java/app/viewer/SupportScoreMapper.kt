/*
 * Builds a SupportPopupData from the fixed id, score and flag, plus the gainSupportScore of each
 * response it maps.
 */
package app.viewer

import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

class SupportScoreMapper(val id: Int, val score: Int, val flag: Boolean) : (ExecFreeSupportResponse) -> SupportPopupData {
    override fun invoke(response: ExecFreeSupportResponse): SupportPopupData {
        return SupportPopupData(id, score, response.gainSupportScore, flag)
    }
}
