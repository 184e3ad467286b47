package kotlinx.android.synthetic.main.activity_order_post

import android.app.Activity
import android.widget.LinearLayout
import com.dalriria.uyoung.R

// What kotlin-android-extensions would synthesize for R.layout.activity_order_post,
// only the views OrderPostActivity reads, typed by their element class in the layout.
val Activity.eventContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.eventContainer)
