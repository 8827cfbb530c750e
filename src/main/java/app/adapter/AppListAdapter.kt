/*
 * Fills one list row per AppItem with its title, its detail and an image that Picasso fetches from
 * a fixed base URL plus the item's image value. Each call inflates a fresh row and applies the
 * app-wide typeface to both text views.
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

import model.AppItem

import setlotto.studio.giant.com.setlotto.R

class AppListAdapter(context: Context, private val resourceId: Int, private val items: List<AppItem>) : ArrayAdapter<AppItem>(context, resourceId, items) {
    
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, even when convertView is passed in.
        val view = inflater.inflate(R.layout.item_app_layout, parent, false)
        
        val txtTitle: TextView = view.findViewById(R.id.txt_title)
        val txtDetail: TextView = view.findViewById(R.id.txt_detail)
        val imgApp: ImageView = view.findViewById(R.id.img_app)
        
        txtTitle.typeface = MyApplication.typeface
        txtDetail.typeface = MyApplication.typeface
        
        txtTitle.text = items[position].title
        txtDetail.text = items[position].detail
        
        // The base URL and the item's image are joined by plain concatenation, so an image of
        // "a/b.png" is fetched from the base followed directly by "a/b.png".
        val imagePath = imageBaseUrl + items[position].image
        // Picasso shows the loading drawable while fetching and swaps in noimage if the load
        // fails.
        Picasso.get().load(imagePath).placeholder(context.resources.getDrawable(R.drawable.loading)).error(R.drawable.noimage).into(imgApp)
        
        return view
    }
    
    companion object {
        private var imageBaseUrl = "https://images.example/img/"
    }
    
}
