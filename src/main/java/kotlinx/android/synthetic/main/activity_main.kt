package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.dalriria.uyoung.R
import com.google.android.material.bottomnavigation.BottomNavigationView

// What kotlin-android-extensions would synthesize for R.layout.activity_main,
// only the views MainActivity reads, typed by their element class in the layout.
val Activity.nav_view: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.nav_view)
val Activity.mainPager: ViewPager get() = findViewById<ViewPager>(R.id.mainPager)
