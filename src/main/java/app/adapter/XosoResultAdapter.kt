/*
 * Shows each XosoDraw as a list row whose main text joins station and code, with the date beneath.
 * Both texts use the MyApplication typeface.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galbevel.studio.setlotto.MyApplication
import model.XosoDraw
import setlotto.studio.giant.com.setlotto.R

class XosoResultAdapter(context: Context, private val layout: Int,
                        private val items: List<XosoDraw>):
        ArrayAdapter<XosoDraw>
        (context,layout,items){

    /**
     * Fetched once from the context's system service and reused for every row.
     */
    private val inflater: LayoutInflater  //create variable of layout inflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
       var  view: View = inflater.inflate(R.layout.item_xoso_layout, parent,false);

        var txt_hanoi = view.findViewById(R.id.txt_hanoi) as TextView
        txt_hanoi.typeface=MyApplication.typeface

        var date_txt = view.findViewById(R.id.date) as TextView
         date_txt.typeface=MyApplication.typeface

        // Station and code are joined with " , ", so station "A" and code "B" display as "A , B".
        txt_hanoi.text = items.get(position).station+" , "+items.get(position).code
        date_txt.text = items.get(position).date
        return view;
    }

    /**
     * Only calls the base method, which tells the attached list to redraw.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }
}
