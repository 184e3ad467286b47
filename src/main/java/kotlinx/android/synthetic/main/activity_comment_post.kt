package kotlinx.android.synthetic.main.activity_comment_post

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.widgets.SimpleToolbar

// What kotlin-android-extensions would synthesize for R.layout.activity_comment_post,
// only the views CommentPostActivity reads, typed by their element class in the layout.
val Activity.toolbar: SimpleToolbar get() = findViewById<SimpleToolbar>(R.id.toolbar)
val Activity.commentEdit: EditText get() = findViewById<EditText>(R.id.commentEdit)
val Activity.star1: ImageView get() = findViewById<ImageView>(R.id.star1)
val Activity.star2: ImageView get() = findViewById<ImageView>(R.id.star2)
val Activity.star3: ImageView get() = findViewById<ImageView>(R.id.star3)
val Activity.star4: ImageView get() = findViewById<ImageView>(R.id.star4)
val Activity.star5: ImageView get() = findViewById<ImageView>(R.id.star5)
