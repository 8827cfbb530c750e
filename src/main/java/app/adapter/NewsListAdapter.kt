/*
 * Fills one list row per NewsItem with its title, a detail excerpt and a Picasso-loaded image. The
 * detail is cut to its first 80 characters followed by an ellipsis, and shorter text is shown
 * whole. Image paths are the companion prefix followed by the item's imagePath.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.galbevel.studio.setlotto.MyApplication
import com.squareup.picasso.Picasso

import model.NewsItem

import setlotto.studio.giant.com.setlotto.R

class NewsListAdapter(context: Context, private val resourceId: Int, private val items: List<NewsItem>) : ArrayAdapter<NewsItem>(context, resourceId, items) {
    
    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_news_layout, parent, false)
        
        val txtTitle: TextView = view.findViewById(R.id.txt_title)
        val txtDetail: TextView = view.findViewById(R.id.txt_detail)
        val imgNews: ImageView = view.findViewById(R.id.img_news)
        
        txtTitle.typeface = MyApplication.typeface
        txtDetail.typeface = MyApplication.typeface
        
        txtTitle.text = items[position].title
        
        // Content shorter than 80 characters throws and is shown whole
        try {
            // A 200-character detail shows characters 0 to 79 followed by " ...".
            txtDetail.text = items[position].detail!!.substring(0, 80) + " ..."
        } catch (ex: IndexOutOfBoundsException) {
            txtDetail.text = items[position].detail
        }
        
        val imagePath = imageBaseUrl + items[position].imagePath
        // Picasso shows the loading drawable while fetching and noimage if the load fails.
        Picasso.get().load(imagePath).placeholder(context.resources.getDrawable(R.drawable.loading)).error(R.drawable.noimage).into(imgNews)
        
        return view
    }
    
    companion object {
        /**
         * Shared by every instance and placed before each item's imagePath.
         */
        private var imageBaseUrl: String = ""
    }
    
}
