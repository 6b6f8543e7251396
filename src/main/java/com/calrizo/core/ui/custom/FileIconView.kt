/*
 * Shows a preview for a file: a thumbnail fetched over the network for previewable extensions, or
 * otherwise a generic MIME icon with a dotted-extension badge. The init block inflates the layout,
 * reads the styled attributes and starts in a loading state with only the spinner visible.
 * loadPreview picks the path; the thumbnail request carries session cookie headers and a cache
 * signature, and its result goes to FileIconLoadCallback and FileIconLoadTarget along with
 * onLoadFinished. setDisplayState then sizes the icon and sets which of spinner, icon and badge
 * are visible. Collaborators are injected lazily through Koin.
 */
package com.calrizo.core.ui.custom

import account.sync.AccountEssentials
import android.content.Context
import android.graphics.Matrix
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.branding.BrandThemer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.ObjectKey
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import app.ui.binding.ImagePreviewBinding
import app.explorer2.ExplorerBottomSheet
import app.briefcase.extensions.FileExtensions
import app.files.FileRequestBuilder
import app.files.MimeIconMapper
import org.koin.java.KoinJavaComponent.inject
import ui.files.FileIconLoadCallback
import ui.files.FileIconLoadTarget

class FileIconView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {


    interface PhotoTapListener {
        fun onPhotoTap(view: View)
    }

    enum class AlbumFieldState {
        STATE_THUMBNAIL_DISPLAYED,
        STATE_GENERIC_ICON_DISPLAYED,
        STATE_NONE
    }

    private val serviceRequestHelper: FileRequestBuilder by inject(FileRequestBuilder::class.java)

    private val accountEssentials: AccountEssentials by inject(AccountEssentials::class.java)

    private val briefcaseResourceProvider: ExplorerBottomSheet by inject(ExplorerBottomSheet::class.java)

    private val brandingAssistant: BrandThemer by inject(BrandThemer::class.java)

    lateinit var binding: ImagePreviewBinding

    /**
     * Evaluated during construction, before the init block, so the injected provider is resolved
     * as soon as the view is created.
     */
    private val extensionOverlayColor = briefcaseResourceProvider.getColor(R.color.extension_overlay_bg)

    private var tapListener: PhotoTapListener? = null

    /**
     * When true, updateScaleType chooses the scale type per file; otherwise the attribute or
     * default value is reapplied unchanged.
     */
    private var autoScaleType = false

    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE


    init {

        val inflater = LayoutInflater.from(context)
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.image_preview, 0, 0)

        try {

            // Inflated with attachToRoot true so the layout becomes this view's child; it must
            // happen before setZoomable, which reads binding.
            binding = DataBindingUtil.inflate(inflater, R.layout.view_file_icon, this, true)
            autoScaleType = array.getBoolean(R.styleable.image_preview_autoScaleType, false)
            // With no scaleType attribute the default is -1, which is not a valid index into
            // values(), so the preset scale type is kept.
            val scale = array.getInt(R.styleable.image_preview_scaleType, -1)
            // The attribute integer is used as an ordinal of ImageView.ScaleType.
            if (scale >= 0) scaleType = ImageView.ScaleType.values()[scale]
            setZoomable(array.getBoolean(R.styleable.image_preview_zoomable, false))
            // Initial loading state: spinner visible, icon and badge hidden until a load or
            // setDisplayState changes them.
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.fileIcon.visibility = View.GONE
            binding.fileExtension.visibility = View.GONE

            brandingAssistant.setProgressColor(binding.loadingAnimation)


        } finally {
            array.recycle()
        }

    }

    /**
     * Returns "." plus the extension only for a non-directory with a non-empty extension, e.g.
     * "pdf" gives ".pdf"; directories, a null extension or an empty one give null.
     */
    private fun getDottedExtension(file: FileEntity): String? {
        var dottedExtension: String? = null
        file.apply {
            fileExtension?.apply {
                if (isDirectory || !TextUtils.isEmpty(this)) {
                    if (!isDirectory) {
                        FileExtensions.isPreviewable(this)
                        dottedExtension = "." + fileExtension
                    }
                }
            }
        }
        return dottedExtension
    }

    fun setZoomable(zoomable: Boolean) {
        // Keep the current zoom and pan while the zoomable flag changes
        val old = Matrix()
        binding.fileIcon.getSuppMatrix(old)
        binding.fileIcon.setZoomable(zoomable)
        binding.fileIcon.getAttacher().setDisplayMatrix(old)
    }

    fun setPhotoViewTapListener(photoViewTapListener: PhotoTapListener) {
        tapListener = photoViewTapListener
        // Both a tap on the photo view and a click on the root go to the same listener, read at
        // tap time.
        binding.fileIcon.setOnPhotoTapListener { view, _, _ -> tapListener?.onPhotoTap(view) }
        binding.previewRoot.setOnClickListener { view -> tapListener?.onPhotoTap(view) }
    }

    /**
     * With autoScaleType, CENTER_CROP is chosen only for a file with a previewable extension that
     * is not on a cloud drive, e.g. a previewable local file crops while the same file with
     * isCloudDrive true uses CENTER_INSIDE.
     */
    fun updateScaleType(file: FileEntity, isCloudDrive: Boolean) {

        if (this.autoScaleType) {
            scaleType = if (file.isFile
                    && FileExtensions.isPreviewable(file.fileExtension)
                    && !isCloudDrive) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
        }

        binding.fileIcon.setScaleType(scaleType)
    }

    fun showGenericIcon(file: FileEntity, callback: () -> Unit) {

        // The callback runs before the icon is set, so the caller is notified first.
        callback()
        // Zoom is turned off because the generic icon is not a real image.
        setZoomable(false)

        binding.fileIcon.setImageDrawable(MimeIconMapper.INSTANCE.iconFor(context, file.fileExtension))

        val extension = getDottedExtension(file)
        // The badge is shown only when a dotted extension exists, so directories and extensionless
        // files get no badge.
        if (extension.isNullOrEmpty()) {
            binding.fileExtension.visibility = View.GONE
        } else {
            binding.fileExtension.text = getDottedExtension(file)
            binding.fileExtension.setBackgroundColor(extensionOverlayColor)
            binding.fileExtension.visibility = View.VISIBLE
        }

        setDisplayState(AlbumFieldState.STATE_GENERIC_ICON_DISPLAYED)

    }

    /**
     * THUMBNAIL makes the icon fill the parent and hides the badge; GENERIC_ICON wraps the icon
     * and leaves badge visibility as the caller set it; NONE clears the image and hides spinner
     * and badge but leaves icon size and visibility alone.
     */
    fun setDisplayState(state: AlbumFieldState) {

        when (state) {

            AlbumFieldState.STATE_THUMBNAIL_DISPLAYED -> {
                binding.fileIcon.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.fileIcon.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // requestLayout is needed because changing layoutParams fields in place does not
                // re-measure on its own.
                binding.previewRoot.requestLayout()
                binding.loadingAnimation.visibility = View.GONE
                binding.fileIcon.visibility = View.VISIBLE
                binding.fileExtension.visibility = View.GONE
            }
            AlbumFieldState.STATE_GENERIC_ICON_DISPLAYED -> {
                binding.fileIcon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.fileIcon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.previewRoot.requestLayout()
                binding.loadingAnimation.visibility = View.GONE
                binding.fileIcon.visibility = View.VISIBLE
            }
            AlbumFieldState.STATE_NONE -> {
                binding.loadingAnimation.visibility = View.GONE
                binding.fileIcon.setImageURI(null)
                binding.fileExtension.visibility = View.GONE
            }
        }

    }

    fun loadPreview(file: FileEntity, onLoadFinished: () -> Unit) {

        // Whether a thumbnail is requested depends only on the extension; non-previewable files
        // get the generic icon immediately.
        val hasThumbnail = FileExtensions.isPreviewable(file.fileExtension)

        if (hasThumbnail) {

            val url = serviceRequestHelper.buildThumbnailUrl(file, accountEssentials, "").toStringUrl()

            val headers = serviceRequestHelper.buildSessionCookie(accountEssentials.token?.sessionToken)

            val request = GlideUrl(url, headers)

            // dontTransform leaves scaling to the view's scale type, and the signature makes the
            // cached thumbnail reload whenever thumbnailSignature changes.
            val rb = Glide.with(binding.fileIcon)
                    .load(request)
                    .dontTransform()
                    .dontAnimate()
                    .signature(ObjectKey(file.thumbnailSignature))
                    .listener(FileIconLoadCallback(this, file, onLoadFinished))
            rb.into(FileIconLoadTarget(this, file, onLoadFinished))
        } else if (!hasThumbnail) {
            showGenericIcon(file, onLoadFinished)
        }

    }
}
