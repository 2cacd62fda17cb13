/*
 * ConstraintLayout that shows two to six image slots by inflating a dedicated layout for each
 * count. The slots' ImageViews are collected in childImageViewList in image1-to-imageN order. The
 * list is meaningful only after setImageCount has run, and each call replaces both the children
 * and the list.
 */
package com.galnovo.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnovo.main.R

class MultipleCountImagesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Its order follows the ids image1, image2 and so on, so index i is slot i+1 of the current
     * layout.
     */
    val childImageViewList = ArrayList<ImageView>()

    fun setImageCount(count: Int) {
        // Clearing the old children and the old list first keeps repeated calls from stacking
        // layouts or leaving removed views in the list.
        removeAllViews()
        childImageViewList.clear()
        // Counts outside 2 to 6, such as 0, 1 or 7, leave the view empty and the list empty.
        when (count) {
            2 -> {
                // Inflating with this as root attaches the layout's children directly, so
                // findViewById on this view finds them.
                LayoutInflater.from(context).inflate(R.layout.view_multiple_count_images_2, this)
                childImageViewList.add(findViewById(R.id.image1))
                childImageViewList.add(findViewById(R.id.image2))
            }

            3 -> {
                LayoutInflater.from(context).inflate(R.layout.view_multiple_count_images_3, this)
                childImageViewList.add(findViewById(R.id.image1))
                childImageViewList.add(findViewById(R.id.image2))
                childImageViewList.add(findViewById(R.id.image3))
            }

            4 -> {
                LayoutInflater.from(context).inflate(R.layout.view_multiple_count_images_4, this)
                childImageViewList.add(findViewById(R.id.image1))
                childImageViewList.add(findViewById(R.id.image2))
                childImageViewList.add(findViewById(R.id.image3))
                childImageViewList.add(findViewById(R.id.image4))
            }

            5 -> {
                LayoutInflater.from(context).inflate(R.layout.view_multiple_count_images_5, this)
                childImageViewList.add(findViewById(R.id.image1))
                childImageViewList.add(findViewById(R.id.image2))
                childImageViewList.add(findViewById(R.id.image3))
                childImageViewList.add(findViewById(R.id.image4))
                childImageViewList.add(findViewById(R.id.image5))
            }

            6 -> {
                LayoutInflater.from(context).inflate(R.layout.view_multiple_count_images_6, this)
                childImageViewList.add(findViewById(R.id.image1))
                childImageViewList.add(findViewById(R.id.image2))
                childImageViewList.add(findViewById(R.id.image3))
                childImageViewList.add(findViewById(R.id.image4))
                childImageViewList.add(findViewById(R.id.image5))
                childImageViewList.add(findViewById(R.id.image6))
            }
        }
    }

}
