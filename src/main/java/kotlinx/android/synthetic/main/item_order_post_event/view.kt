package kotlinx.android.synthetic.main.item_order_post_event.view

import android.view.View
import android.widget.TextView
import com.dalriria.uyoung.R

// What kotlin-android-extensions would synthesize for views inflated from
// R.layout.item_order_post_event, only the views OrderPostActivity reads, typed by their element
// class in the layout.
val View.eventKey: TextView get() = findViewById<TextView>(R.id.eventKey)
val View.eventValue: TextView get() = findViewById<TextView>(R.id.eventValue)
val View.eventValueArrow: TextView get() = findViewById<TextView>(R.id.eventValueArrow)
