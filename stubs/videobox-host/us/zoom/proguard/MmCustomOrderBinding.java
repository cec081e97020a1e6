// Stand-in for the host program's view binding of the reorder screen (title, description, divider, option list, menu and done buttons), built in code.
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MmCustomOrderBinding {
    private final LinearLayout root;
    public final TextView txtTitle;
    public final TextView txtDescription;
    public final View divider;
    public final RecyclerView optionList;
    public final Button btnSubmit;
    public final ImageButton btnMenu;

    private MmCustomOrderBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        txtTitle = new TextView(context);
        btnMenu = new ImageButton(context);
        btnMenu.setImageResource(android.R.drawable.ic_menu_more);
        btnSubmit = new Button(context);
        btnSubmit.setText(android.R.string.ok);
        bar.addView(txtTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(btnMenu);
        bar.addView(btnSubmit);
        txtDescription = new TextView(context);
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        optionList = new RecyclerView(context);
        root.addView(bar);
        root.addView(txtDescription);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 1f)));
        root.addView(optionList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public LinearLayout getRoot() { return root; }

    public static MmCustomOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MmCustomOrderBinding binding = new MmCustomOrderBinding(inflater.getContext());
        if (attachToParent && parent != null) parent.addView(binding.root);
        return binding;
    }
}
