/*
 * Request body that holds a new email address and the password, serialized under the keys
 * new_email and password.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebAccountEmailPresaveRequest(

    // 新しいメールアドレス
    @Json(name = "new_email") val newEmail: String,

    // パスワード
    @Json(name = "password") val password: String,

)
