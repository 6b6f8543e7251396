package com.calrizo.core.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calrizo.briefcase.domain.entity.FileEntity

/**
 * The icon of a file row: a folder icon, a thumbnail or the icon for the file's type, optionally
 * with the dotted extension (".pdf") drawn as a band across its lower edge.
 */
class DynamicFileIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var extensionLabel: String? = null

    private val bandPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }

    private val labelPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }

    /**
     * Back to the state a recycled row starts from: no image and no extension label.
     */
    fun resetIcon() {
        setImageDrawable(null)
        extensionLabel = null
        invalidate()
    }

    /**
     * Shows the dotted extension when [show] is true and the entry is a file with an extension;
     * folders and files without an extension never get a label.
     */
    fun showFileExtension(file: FileEntity, show: Boolean) {
        val extension = file.fileExtension
        extensionLabel = if (show && file.isFile && extension.isNotEmpty()) ".$extension" else null
        invalidate()
    }

    /**
     * Loads the type icon of [file] (any thread) and shows it with its extension label on the
     * main thread.
     */
    suspend fun prepareIcon(file: FileEntity) {
        val icon = app.files.MimeIconMapper.INSTANCE.iconFor(context, file.fileExtension)
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            setImageDrawable(icon)
            showFileExtension(file, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val label = extensionLabel ?: return
        val bandHeight = height / 4f
        labelPaint.textSize = bandHeight * 0.7f
        canvas.drawRect(0f, height - bandHeight, width.toFloat(), height.toFloat(), bandPaint)
        val baseline = height - bandHeight / 2f - (labelPaint.descent() + labelPaint.ascent()) / 2f
        canvas.drawText(label, width / 2f, baseline, labelPaint)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
