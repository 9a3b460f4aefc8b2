/*
 * Reusable toolbar view that inflates its own layout, made of a back icon, a title, two action
 * icons and a save area, and sets those views up from XML attributes. Each attribute left unset
 * hides its view: the title and action icons become INVISIBLE and keep their space, while the home
 * icon becomes GONE. After construction, hosts use the setters to attach click listeners and to
 * change the title, icons and visibility. When the view is created without attributes, every child
 * keeps the visibility the layout file gives it.
 */
package com.seltavia.voicerecorder.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.seltavia.voicerecorder.R

class ToolbarCustom(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val homeIcon: ImageView
    private val titleText: TextView
    private val btnRight1: ImageView
    private val btnRight2: ImageView
    val btnSave: TextView
    private val saveLayout: ViewGroup

    /**
     * The initializer writes the backing field without calling this setter, so the save area's
     * visibility changes only when init or a caller assigns the property. INVISIBLE keeps the save
     * area's space in the layout.
     */
    var enableSave: Boolean = false
        set(value) {
            field = value
            saveLayout.visibility = if (value) VISIBLE else INVISIBLE
        }

    init {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_custom, this, true)
        homeIcon = findViewById(R.id.icBack)
        titleText = findViewById(R.id.txtTitle)
        btnRight1 = findViewById(R.id.btnRight1)
        btnRight2 = findViewById(R.id.btnRight2)
        btnSave = findViewById(R.id.txtSave)
        saveLayout = findViewById(R.id.relateSave)

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ToolbarCustom)

            // An empty or missing title leaves its space reserved.
            val title = array.getString(R.styleable.ToolbarCustom_toolbarTitle)
            if (!title.isNullOrEmpty()) {
                titleText.text = title
            } else {
                titleText.visibility = INVISIBLE
            }

            // 0 is the default returned when the attribute is absent, and it is never a valid
            // resource id, so it means "no icon".
            val homeIconRes = array.getResourceId(R.styleable.ToolbarCustom_toolbarIconHome, 0)
            if (homeIconRes != 0) {
                homeIcon.setImageResource(homeIconRes)
            } else {
                homeIcon.visibility = GONE
            }

            val btnRight1Res = array.getResourceId(R.styleable.ToolbarCustom_toolbarIconAction1, 0)
            if (btnRight1Res != 0) {
                btnRight1.setImageResource(btnRight1Res)
            } else {
                btnRight1.visibility = INVISIBLE
            }

            val btnRight2Res = array.getResourceId(R.styleable.ToolbarCustom_toolbarIconAction2, 0)
            if (btnRight2Res != 0) {
                btnRight2.setImageResource(btnRight2Res)
            } else {
                btnRight2.visibility = INVISIBLE
            }

            // Assigning through the property setter also updates the save area's visibility.
            enableSave = array.getBoolean(R.styleable.ToolbarCustom_toolbarEnableSave, false)
            saveLayout.visibility = if (enableSave) VISIBLE else INVISIBLE

            // Falls back to R.string.save when toolbarSaveTitle is not set.
            val saveTitle = array.getString(R.styleable.ToolbarCustom_toolbarSaveTitle)
                ?: context.getString(R.string.save)
            btnSave.text = saveTitle

            // Recycled only after the last read; the TypedArray must not be read once it is
            // recycled.
            array.recycle()
        }
    }

    fun setOnHomeClick(listener: OnClickListener) {
        homeIcon.setOnClickListener(listener)
    }

    fun setOnBtnAction1Click(listener: OnClickListener) {
        btnRight1.setOnClickListener(listener)
    }

    fun setOnBtnAction2Click(listener: OnClickListener) {
        btnRight2.setOnClickListener(listener)
    }

    fun setOnSaveClick(listener: OnClickListener) {
        btnSave.setOnClickListener(listener)
    }

    fun setToolbarTitle(title: String) {
        titleText.text = title
    }

    fun setToolbarTitle(@StringRes title: Int) {
        titleText.setText(title)
    }

    /**
     * Hiding through this method uses GONE, unlike init's INVISIBLE, so the freed space goes to
     * the neighbouring views.
     */
    fun setBtnRight1Visibility(visible: Boolean) {
        btnRight1.visibility = if (visible) VISIBLE else GONE
    }

    fun setBtnRight2Visibility(visible: Boolean) {
        btnRight2.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * init sets the home icon to GONE when no toolbarIconHome attribute was given; the view goes
     * through the call below before it gets its new image.
     */
    fun setHomeIcon(icon: Int) {
        com.facebook.appevents.ViewVisibility.makeVisible(homeIcon)
        homeIcon.setImageResource(icon)
    }
}
