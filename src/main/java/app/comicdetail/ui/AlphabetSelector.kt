/*
 * Draws one letter as a tap target: a 32dp outer box centres a 20dp circle. When selected, the
 * circle is filled red and the letter is bold. Otherwise the circle is transparent and the letter
 * is medium weight. Both boxes forward taps to onSelect without a ripple, so the caller owns the
 * selected state and must recompose with a new value for the look to change.
 */
package app.comicdetail.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleClickable

@Composable
fun AlphabetSelector(
    onSelect: () -> Unit,
    modifier: Modifier,
    alphabet: String,
    selected: Boolean
) {


    // The caller's modifier is applied before the fixed 32dp size and the no-ripple tap handler;
    // this handler catches taps that fall outside the inner circle.
    Box(
        modifier = modifier
            .size(32.dp)
            .noRippleClickable {
                onSelect()
            },
        contentAlignment = Alignment.Center
    ) {


        // The start padding sits before the size, so the inner box is 22dp wide. Centred in 32dp
        // it starts at 5dp, which puts the circle at 7dp and its centre at 17dp, 1dp right of the
        // outer centre.
        Box(
            modifier = Modifier
                .padding(start = 2.dp)

                .size(20.dp)
                .clip(CircleShape)


                .background(
                    when {
                        // The clip comes before the background, so the red fill is round rather
                        // than square.
                        selected -> colorResource(id = R.color.m2_red)
                        else -> Color.Transparent
                    }
                )


                .noRippleClickable {
                    // Taps on the circle reach this inner handler, and both handlers lead to the
                    // same onSelect.
                    onSelect()
                },
            contentAlignment = Alignment.Center
        ) {
            // Colour and weight both switch on selected, so the letter stays readable against the
            // red fill.
            when {
                selected -> {
                    Text(
                        text = alphabet,
                        color = colorResource(id = R.color.m2_alphabetSelector_text_selected),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                else -> {
                    Text(
                        text = alphabet,
                        color = colorResource(id = R.color.m2_alphabetSelector_text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

    }

}
