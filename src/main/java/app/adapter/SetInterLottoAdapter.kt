/*
 * Fills one row per InternationalSet with its result fields and a date. Each call inflates a new
 * row, applies the app-wide typeface to every value and label view, then copies the item's fields
 * into the value views and the date view. Morning and noon values for hs, jp and cn are shown in
 * separate views.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galbevel.studio.setlotto.MyApplication

import model.InternationalSet

import setlotto.studio.giant.com.setlotto.R

class SetInterLottoAdapter(context: Context, private val resourceId: Int, private val items: List<InternationalSet>) : ArrayAdapter<InternationalSet>(context, resourceId, items) {
    
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh row is inflated on every call and convertView is never read, so each call
        // repeats all twenty view lookups below.
        val view = inflater.inflate(R.layout.item_setinterlotto_layout, parent, false)
        
        // Value views, one per field of the item; hs, jp and cn each have both a morning and a
        // noon view.
        val txtUsa: TextView = view.findViewById(R.id.txt_usa)
        val txtHsMor: TextView = view.findViewById(R.id.txt_hs_mor)
        val txtHsNoon: TextView = view.findViewById(R.id.txt_hs_noon)
        val txtJpMor: TextView = view.findViewById(R.id.txt_jp_mor)
        val txtJpNoon: TextView = view.findViewById(R.id.txt_jp_noon)
        val txtCnMor: TextView = view.findViewById(R.id.txt_cn_mor)
        val txtCnNoon: TextView = view.findViewById(R.id.txt_cn_noon)
        val txtSg: TextView = view.findViewById(R.id.txt_sg)
        val txtTw: TextView = view.findViewById(R.id.txt_tw)
        
        txtUsa.typeface = MyApplication.typeface
        txtHsMor.typeface = MyApplication.typeface
        txtHsNoon.typeface = MyApplication.typeface
        txtJpMor.typeface = MyApplication.typeface
        txtJpNoon.typeface = MyApplication.typeface
        txtCnMor.typeface = MyApplication.typeface
        txtCnNoon.typeface = MyApplication.typeface
        txtSg.typeface = MyApplication.typeface
        txtTw.typeface = MyApplication.typeface
        
        // Label views keep their captions from the layout and are only restyled here; label_oc has
        // no matching value view.
        val labelUsa: TextView = view.findViewById(R.id.label_usa)
        val labelHsMor: TextView = view.findViewById(R.id.label_hs_mor)
        val labelHsNoon: TextView = view.findViewById(R.id.label_hs_noon)
        val labelJpMor: TextView = view.findViewById(R.id.label_jp_mor)
        val labelJpNoon: TextView = view.findViewById(R.id.label_jp_noon)
        val labelTw: TextView = view.findViewById(R.id.label_tw)
        val labelSg: TextView = view.findViewById(R.id.label_sg)
        val labelCnMor: TextView = view.findViewById(R.id.label_cn_mor)
        val labelCnNoon: TextView = view.findViewById(R.id.label_cn_noon)
        val labelOc: TextView = view.findViewById(R.id.label_oc)
        // The date view is looked up with the labels but is filled from the item's date below.
        val date: TextView = view.findViewById(R.id.date)
        
        labelUsa.typeface = MyApplication.typeface
        labelHsMor.typeface = MyApplication.typeface
        labelHsNoon.typeface = MyApplication.typeface
        labelJpMor.typeface = MyApplication.typeface
        labelJpNoon.typeface = MyApplication.typeface
        labelSg.typeface = MyApplication.typeface
        labelTw.typeface = MyApplication.typeface
        labelCnMor.typeface = MyApplication.typeface
        labelCnNoon.typeface = MyApplication.typeface
        labelOc.typeface = MyApplication.typeface
        date.typeface = MyApplication.typeface
        
        // Only the value views and the date receive item data, each read indexing items by the
        // position ArrayAdapter passes in.
        txtUsa.text = items[position].usa
        txtHsMor.text = items[position].hsMorning
        txtHsNoon.text = items[position].hsNoon
        txtJpMor.text = items[position].jpMorning
        txtJpNoon.text = items[position].jpNoon
        txtSg.text = items[position].sg
        txtTw.text = items[position].tw
        txtCnMor.text = items[position].cnMorning
        txtCnNoon.text = items[position].cnNoon
        date.text = items[position].date
        
        return view
    }
    
    /**
     * Delegates straight to ArrayAdapter, which tells attached list views to redraw from items.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }
    
}
