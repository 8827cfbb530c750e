/*
 * Shows each DrawSchedule as a list row with its morning and noon open, open-mark and close values
 * plus its date, and gives every text view the shared MyApplication typeface. getView inflates a
 * fresh row on each call and fills it from items at that position. Tapping the row's view-all text
 * calls onViewAllClick, which starts SetLottoDetailActivity for that row's item.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galbevel.studio.setlotto.MyApplication
import com.galbevel.studio.setlotto.SetLottoDetailActivity
import model.DrawSchedule
import setlotto.studio.giant.com.setlotto.R

class LottoResultAdapter(private val context: Context, private val layout: Int,
                         private val items: List<DrawSchedule>):
        ArrayAdapter<DrawSchedule>(context, layout, items) {

    /**
     * Builds an explicit intent for SetLottoDetailActivity. The id is joined onto an empty string,
     * so the "id" extra is always a String (for example id 42 is sent as "42").
     */
    private fun onViewAllClick(adapter:LottoResultAdapter,i: Int, view: View) {
            var intent : Intent= Intent(adapter.context,SetLottoDetailActivity::class.java)
            intent.putExtra("id",""+adapter.items.get(i).id);
             adapter.context.startActivity(intent);
     }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The parent is passed so the row gets the parent's layout params, while attachToRoot is
        // false because the list view attaches the returned row itself.
        var view: View = LayoutInflater.from(getContext()).inflate(R.layout.item_setlotto_layout, parent, false);
        var odmorning= view.findViewById(R.id.txt_o_mor) as TextView
        var odmorningMark=view. findViewById(R.id.txt_o_mor_mar) as TextView
        var clmorning=view.findViewById(R.id.txt_c_mor) as TextView
        var odnoon =view.findViewById(R.id.txt_o_noon) as TextView
        var odnoonMark=view.findViewById(R.id.txt_o_noon_mar)as TextView
        var clnoon=view.findViewById(R.id.txt_c_noon)as TextView
        var date =view.findViewById(R.id.date)as TextView
        // Both the value views and, below, the label views get the same app-wide typeface, so
        // every text in the row renders alike.
        odmorning.typeface=MyApplication.typeface
        odmorningMark.typeface=MyApplication.typeface
        clmorning.typeface=MyApplication.typeface
        odnoon.typeface=MyApplication.typeface
        odnoonMark.typeface=MyApplication.typeface
        clnoon.typeface=MyApplication.typeface
        date.typeface=MyApplication.typeface
        var    l_odmorning=view.findViewById(R.id.label_o_mor)as TextView
        var    l_odmorningMark= view.findViewById(R.id.label_o_mor_mar)as TextView
        var    l_clmorning=view.findViewById(R.id.label_c_mor)as TextView
        var    l_odnoon=view.findViewById(R.id.label_o_noon)as TextView
        var    l_odnoonMark=view.findViewById(R.id.label_o_noon_mar)as TextView
        var    l_clnoon=view.findViewById(R.id.label_c_noon)as TextView
        var    l_f=view.findViewById(R.id.label_oc)as TextView

        l_odmorning.typeface=MyApplication.typeface
        l_odmorningMark.typeface=MyApplication.typeface
        l_clmorning.typeface=MyApplication.typeface
        l_odnoon.typeface=MyApplication.typeface
        l_odnoonMark.typeface=MyApplication.typeface
        l_clnoon.typeface=MyApplication.typeface
        l_f.typeface=MyApplication.typeface

        // All values come from the item at this position. The open-mark fields are shown beside
        // the open values for each session.
        odmorning.setText(items.get(position).morningOpen)
        odmorningMark.setText(items.get(position).morningOpenMark)

        odmorning.setText(items.get(position).morningOpen)
        clmorning.setText(items.get(position).morningClose)

        odnoon.setText(items.get(position).noonOpen)
        odnoonMark.setText(items.get(position).noonOpenMark)
        clnoon.setText(items.get(position).noonClose)

       date.setText(items.get(position).date)

        var  tvViewAll= view.findViewById(R.id.viewall)as TextView
                tvViewAll.typeface=MyApplication.typeface
        // The lambda captures this call's position, so a tap opens the detail screen for the item
        // this row was bound to.
        tvViewAll.setOnClickListener({v -> onViewAllClick(this,position,v)});

        return view;
    }

}
