package kotlinx.android.synthetic.main.activity_order_detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.widgets.SimpleCornerTextView

// What kotlin-android-extensions would synthesize for R.layout.activity_order_detail,
// only the views OrderDetailActivity reads, typed by their element class in the layout.
// buyAgain and comment belong to the included view_my_order; findViewById finds them there.
val Activity.emsListView: RecyclerView get() = findViewById<RecyclerView>(R.id.emsListView)
val Activity.emsTitleInfo: SimpleCornerTextView
    get() = findViewById<SimpleCornerTextView>(R.id.emsTitleInfo)
val Activity.buyAgain: SimpleCornerTextView
    get() = findViewById<SimpleCornerTextView>(R.id.buyAgain)
val Activity.comment: SimpleCornerTextView get() = findViewById<SimpleCornerTextView>(R.id.comment)
