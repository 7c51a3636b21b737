// Stand-in for LDialog's ViewHolder: finds the views of the dialog's inflated layout.
package top.limuyang2.ldialog.base;

import android.view.View;

public class ViewHolder {

    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) convertView.findViewById(viewId);
    }
}
