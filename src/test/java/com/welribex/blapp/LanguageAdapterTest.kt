package com.welribex.blapp

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welribex.blapp.ui.custom.LanguageAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageAdapterTest : AppTestBase() {

    @Test
    fun rowsShowLanguagesAndTheTappedOneIsHighlightedAndReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = mutableListOf<String?>()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = LanguageAdapter(listOf("English", "Русский"), object : LanguageAdapter.LanguageItemClickListener {
                override fun onLanguageItemClick(language: String?) { picked += language }
            })
        }
        activity.setContentView(list)
        fun layout() { list.measure(0, 0); list.layout(0, 0, 320, 480) }
        layout()
        assertEquals("Русский", list.getChildAt(1).findViewById<TextView>(R.id.myTextView).text)
        list.getChildAt(1).performClick()
        layout()
        assertEquals(listOf("Русский"), picked)
        assertEquals(listOf(false, true), (0..1).map { list.getChildAt(it).isSelected })
    }
}
