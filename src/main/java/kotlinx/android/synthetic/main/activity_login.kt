/*
 * Extension properties that give any Activity typed access to the login layout's views. Each read
 * calls findViewById again, so nothing is cached, and a read before setContentView or on an
 * Activity showing a different layout finds no view.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalriria.uyoung.R

// What kotlin-android-extensions would synthesize for R.layout.activity_login,
// only the views LoginActivity reads, typed by their element class in the layout.
val Activity.iv_login_qq: ImageView get() = findViewById<ImageView>(R.id.iv_login_qq)
/**
 * Property names copy the layout ids one to one, snake_case included, so renaming an id means
 * renaming the property here and at its callers.
 */
val Activity.iv_login_wx: ImageView get() = findViewById<ImageView>(R.id.iv_login_wx)
val Activity.phoneNumEt: EditText get() = findViewById<EditText>(R.id.phoneNumEt)
val Activity.clearPhoneBt: ImageView get() = findViewById<ImageView>(R.id.clearPhoneBt)
val Activity.codeVerifyBt: TextView get() = findViewById<TextView>(R.id.codeVerifyBt)
val Activity.loginBt: TextView get() = findViewById<TextView>(R.id.loginBt)
val Activity.imgVerify: ImageView get() = findViewById<ImageView>(R.id.imgVerify)
val Activity.imgVerifyEt: EditText get() = findViewById<EditText>(R.id.imgVerifyEt)
val Activity.codeVerifyEt: EditText get() = findViewById<EditText>(R.id.codeVerifyEt)
val Activity.agreementCheck: ImageView get() = findViewById<ImageView>(R.id.agreementCheck)
val Activity.userRule: TextView get() = findViewById<TextView>(R.id.userRule)
val Activity.privacyRule: TextView get() = findViewById<TextView>(R.id.privacyRule)
