/*
 * Binds a list of GoatDistributionProperty items to recycled list rows and sends row taps back to
 * the hosting screen by position. getView inflates a row once, caches its seven TextViews in a
 * ViewHolder stored as the view's tag, then on every bind writes the item's fields and fresh tap
 * listeners. The adapter and the host share only the list position, so the host must look up the
 * item in the same list it passed in.
 */
package in.valsanix.bih.jeevikahoney.entity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.ui.GOAT_DISTRIBUTION_LIST;
import in.valsanix.bih.jeevikahoney.ui.PGHomeActivity;

import java.util.ArrayList;

/**
 * Shows GoatDistributionProperty rows (layout goatery_distribution_list_row). A tap or long press
 * on a row calls onItemClick(position) or onItemLongClick(position) on the hosting activity,
 * which must be a PGHomeActivity or a GOAT_DISTRIBUTION_LIST.
 */
public class GoateryDistributionListAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The caller's list object is kept, not a copy, so the host and the adapter read the same
     * items.
     */
    private final ArrayList<GoatDistributionProperty> data;
    public Resources res;
    private final LayoutInflater inflater;

    public GoateryDistributionListAdapter(Activity a, ArrayList<GoatDistributionProperty> d, Resources resLocal) {
        activity = a;
        data = d;
        res = resLocal;
        inflater = LayoutInflater.from(a);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    /**
     * Caches the row's TextViews so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView memberName, id, fatherName, category, villageName, shgName, voName;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder built; otherwise the holder comes from the tag set here.
        if (vi == null) {
            vi = inflater.inflate(R.layout.goatery_distribution_list_row, parent, false);
            holder = new ViewHolder();
            holder.memberName = (TextView) vi.findViewById(R.id.txtRowMemberName);
            holder.id = (TextView) vi.findViewById(R.id.txtRowID);
            holder.fatherName = (TextView) vi.findViewById(R.id.txtRowFatherName);
            holder.category = (TextView) vi.findViewById(R.id.txtRowCategory);
            holder.villageName = (TextView) vi.findViewById(R.id.txtRowVillageName);
            holder.shgName = (TextView) vi.findViewById(R.id.txtRowSHGName);
            holder.voName = (TextView) vi.findViewById(R.id.txtRowVOName);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // All seven TextViews are written on every bind, so a recycled row keeps no text from the
        // item it showed before; PGName is not shown.
        GoatDistributionProperty item = data.get(position);
        holder.memberName.setText(item.getMemberName());
        holder.id.setText(item.getID());
        holder.fatherName.setText(item.getFatherName());
        holder.category.setText(item.getCATEGORY_NAME());
        holder.villageName.setText(item.getVillageName());
        holder.shgName.setText(item.getSHGName());
        holder.voName.setText(item.getVOName());

        // Listeners are replaced on every bind because they capture position; reusing the old ones
        // on a recycled row would report the earlier item's position.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other host activity type makes a tap do nothing.
                if (activity instanceof PGHomeActivity) {
                    ((PGHomeActivity) activity).onItemClick(position);
                } else if (activity instanceof GOAT_DISTRIBUTION_LIST) {
                    ((GOAT_DISTRIBUTION_LIST) activity).onItemClick(position);
                }
            }
        });
        vi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (activity instanceof PGHomeActivity) {
                    ((PGHomeActivity) activity).onItemLongClick(position);
                } else if (activity instanceof GOAT_DISTRIBUTION_LIST) {
                    ((GOAT_DISTRIBUTION_LIST) activity).onItemLongClick(position);
                }
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });
        return vi;
    }
}
