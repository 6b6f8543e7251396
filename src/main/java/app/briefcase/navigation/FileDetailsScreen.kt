package app.briefcase.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.files.MimeIconMapper
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R

/**
 * One page of the file details pager in FileDetailsContainer: shows the file passed as
 * EXTRA_META (icon, name and size); EXTRA_FILE carries the root file the page was opened from.
 */
class FileDetailsScreen : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.file_details_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val file = arguments?.getParcelable<FileEntity>("com.calrizo.CalrizoIntent.EXTRA_META") ?: return
        view.findViewById<ImageView>(R.id.filePreview)!!
            .setImageDrawable(MimeIconMapper.INSTANCE.iconFor(requireContext(), file.fileExtension()))
        view.findViewById<TextView>(R.id.fileDetailsName)!!.text = file.displayName()
        view.findViewById<TextView>(R.id.fileDetailsSize)!!.text = file.readableFileSize(getString(R.string.BytesPrefix))
    }
}
