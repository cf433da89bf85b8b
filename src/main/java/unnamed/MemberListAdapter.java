/*
 * Binds a list of EventSignup members to rows that show a head image, a name and a phone number.
 * Row views are inflated once and reused through a holder kept in the view's tag. Each bind
 * rewrites all three fields, so a reused row shows only the current member.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draranix.friends.R;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {

    Context context;
    /**
     * Raw list cast to EventSignup; null entries are allowed and show the placeholder image and
     * blank text.
     */
    private List members;
    LayoutInflater inflater;

    public MemberListAdapter(Context context,List members) {
        this.members = members;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    /**
     * Returns the position, not the member.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared holder that both branches of getView reassign before any use.
     */
    MemberViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // each new row view needs its own holder
            holder = new MemberViewHolder();

            convertView = inflater.inflate(R.layout.activity_menmber_item, null);

            holder.headImage = (ImageView) convertView
                    .findViewById(R.id.menmber_head);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.menmber_name);
            holder.phoneText = (TextView) convertView
                    .findViewById(R.id.menmber_phone);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }

        // The holder is null only when a reused view has no tag, and then nothing is bound.
        if (holder!=null){
            // A null member or an empty head URL shows a fixed drawable; otherwise the loader
            // replaces the reused row's picture with this member's.
            if (members.get(position)==null||((EventSignup)members.get(position)).getHeadImageUrl().isEmpty()) holder.headImage.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_rockfall);
            else ImageLoader.getInstance().displayImage(((EventSignup)members.get(position)).getHeadImageUrl(),holder.headImage);
            // An empty name or phone, or a null entry, clears the text so a recycled row shows
            // nothing from the previous member.
            EventSignup member = (EventSignup) members.get(position);
            holder.nameText.setText(member == null || TextUtils.isEmpty(member.getName()) ? "" : member.getName());
            holder.phoneText.setText(member == null || TextUtils.isEmpty(member.getPhone()) ? "" : member.getPhone());
        }

        return convertView;
    }

    class MemberViewHolder {
        public ImageView headImage = null;
        public TextView nameText;
        public TextView phoneText;

    }

}
