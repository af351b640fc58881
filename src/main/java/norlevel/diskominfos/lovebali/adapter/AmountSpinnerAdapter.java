/*
 * Spinner adapter that shows each Amount formatted as dollars or rupiah. getCount and getItem read
 * this class's own amountList rather than the superclass's storage. This lets changeValue swap the
 * list and the currency together and then refresh. The closed spinner and its dropdown both build
 * their rows through customView.
 */
package norlevel.diskominfos.lovebali.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import norlevel.diskominfos.lovebali.R;
import norlevel.diskominfos.lovebali.helper.TransactionHelper;
import norlevel.diskominfos.lovebali.model.Amount;

import java.util.List;

public class AmountSpinnerAdapter extends ArrayAdapter<Amount> {
    /**
     * 1 selects getDollar formatting; any other value selects getRupiah. It starts at 1.
     */
    private int currency_type = 1;
    private Context context;
    private List<Amount> amountList;

    public AmountSpinnerAdapter(Context context, int resource, List<Amount> objects) {
        super(context, resource, objects);
        this.context = context;
        this.amountList = objects;
    }

    @Override
    public int getCount() {
        return amountList.size();
    }

    @Override
    public Amount getItem(int position) {
        return amountList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return customView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return customView(position, convertView, parent);
    }

    private View customView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; convertView is never reused.
        View row = LayoutInflater.from(context).inflate(R.layout.item_amount, parent, false);
        TextView txtAmount = row.findViewById(R.id.txtAmount);
        if(currency_type == 1) {
            txtAmount.setText(TransactionHelper.getDollar(amountList.get(position).getValue().doubleValue()));
        } else {
            txtAmount.setText(TransactionHelper.getRupiah(amountList.get(position).getValue().doubleValue()));
        }

        return row;
    }

    /**
     * For example, changeValue(2, list) makes every row drawn afterwards use getRupiah for that
     * list's values.
     */
    public void changeValue(int currency_type, List<Amount> amountChange) {
        this.currency_type = currency_type;
        this.amountList = amountChange;
        notifyDataSetChanged();
    }
}
