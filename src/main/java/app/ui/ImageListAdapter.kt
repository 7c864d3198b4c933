/*
 * Binds a list of image file paths to rows of an ArrayAdapter. getView inflates a row only when
 * none is recycled and keeps its image and card views in an ItemHolder stored in the row's tag.
 * Each row then decodes its file into a bitmap. The count comes from itemList, not from
 * ArrayAdapter's own storage, so that list is the data source.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView
import com.mivador.aes.R

import java.io.File

class ImageListAdapter(
    context: Context,
    private val layoutResId: Int,
    private val itemList: MutableList<String>
) : ArrayAdapter<ImageListAdapter.ItemHolder>(context, layoutResId) {

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var row: View? = convertView
        val holder: ItemHolder
        if (row == null) {
            val inflater: LayoutInflater =
                LayoutInflater.from(context)
            row = inflater.inflate(layoutResId, null)
            holder = ItemHolder()
            holder.imageView = row.findViewById(R.id.imgOC) as ImageView
            holder.cardView = row.findViewById(R.id.base) as MaterialCardView
            row.tag = holder
        } else {
            holder = row.tag as ItemHolder
        }
        // Row 0 drops the card stroke and shows the add icon. If a file exists at path 0, its
        // bitmap replaces the icon.
        if (position == 0) {
            try {
                holder.cardView!!.strokeWidth = 0
                holder.imageView!!.setImageResource(R.drawable.ic_add_03)
            } catch (e: Exception) {
            }
        }
        val file = File(itemList[position])
        // If the file is missing, a photo's row shows no image rather than the one a recycled row
        // showed before.
        if (file.exists()) {
            // Decodes the full-size file on the calling thread for every bind. An unreadable file
            // gives null, which clears the image.
            val myBitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)
            holder.imageView!!.setImageBitmap(myBitmap)
        } else if (position != 0) {
            holder.imageView!!.setImageDrawable(null)
        }
        return row!!
    }

    /**
     * Holds the row's views so findViewById runs only once per inflated row.
     */
    class ItemHolder() {
        var imageView: ImageView? = null
        var cardView: MaterialCardView? = null
    }

}
