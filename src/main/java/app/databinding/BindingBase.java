/*
 * Gives code built on ViewDataBinding typed, final references to the list screen's add, search,
 * close and settings controls, its RecyclerView and its root layout, so callers never have to look
 * these views up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the counter list binding: the root LinearLayout and the five views of the list screen.
 */
public abstract class BindingBase extends ViewDataBinding {
    public final CircleImageView ibAddBtn;
    public final EditText etSearchKeyword;
    public final ImageButton ibCloseBtn;
    public final ImageView ibSettingsBtn;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;

    /**
     * view is the root handed to ViewDataBinding, and the other six views are stored exactly as
     * the caller passes them, with no checks.
     */
    public BindingBase(View view, CircleImageView ibAddBtn, EditText etSearchKeyword, ImageButton ibCloseBtn,
            ImageView ibSettingsBtn, RecyclerView recyclerView, LinearLayout rootLayout) {
        super(view);
        this.ibAddBtn = ibAddBtn;
        this.etSearchKeyword = etSearchKeyword;
        this.ibCloseBtn = ibCloseBtn;
        this.ibSettingsBtn = ibSettingsBtn;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
