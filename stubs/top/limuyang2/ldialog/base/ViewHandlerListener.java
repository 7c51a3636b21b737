// Stand-in for LDialog's ViewHandlerListener: lets the caller fill in the dialog's inflated layout.
package top.limuyang2.ldialog.base;

public interface ViewHandlerListener {

    void convertView(ViewHolder viewHolder, BaseLDialog<?> dialog);
}
