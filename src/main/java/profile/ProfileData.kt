package profile

import app.data.history.Gender

/**
 * 프로필 편집 화면의 입력값
 *
 * - messageResourceID: 검증 오류 메시지 리소스 ID (0이면 오류 없음)
 */
data class ProfileData(
    val gender: Gender,
    val birthYear: Int,
    val nickName: String,
    val messageResourceID: Int,
)
