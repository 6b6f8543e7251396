package com.calrizo.briefcase.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.briefcase.navigation.FileDetailsScreen
import app.ui.binding.ToolbarPagerBaseBinding
import com.calrizo.briefcase.domain.entity.FileEntity

/**
 * The full-screen preview; its toolbar's navigation click goes to the activity's back handling.
 */
class FullScreenPreviewContainer : AppCompatActivity() {

    lateinit var binding: ToolbarPagerBaseBinding
    lateinit var pagerAdapter: FilePreviewAdapter

    /** Shows the name of the file on the selected page as the toolbar title. */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            supportActionBar?.title = pagerAdapter.files[position].name
        }
    }

    /** One preview page per file of the loaded list. */
    inner class FilePreviewAdapter(fa: FragmentActivity, val files: List<FileEntity>) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment =
            FileDetailsScreen().apply {
                arguments = bundleOf(
                    "com.calrizo.CalrizoIntent.EXTRA_FILE" to files[position],
                    "com.calrizo.CalrizoIntent.EXTRA_META" to files[position]
                )
            }

        override fun getItemCount(): Int = files.size
    }
}
