/*
 * A fragment that lists the stored counters in a RecyclerView and lets the user search, sort, add,
 * edit, reset, delete and select them through dialogs. onCreate loads the counters from storage,
 * and onCreateView binds the layout, shows the system bars, builds a CounterAdapter with this
 * fragment as its action listener and wires the search field and the three buttons. It then calls
 * applySortAndRefresh, which sorts by the choice saved in SharedPreferences and rebuilds the
 * adapter. Row taps come back through handleItemAction, keyed by the tapped view's tag, and the
 * position it records is what deleteCounter later reports as removed. onCreate must run before
 * onCreateView, because the activity and counters fields it sets are used there.
 */
package counter.ui;

import app.ui.window.WindowInsetsHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CounterSorter;
import app.counter.list.ButtonClickListener;
import app.counter.list.CounterAdapter;
import app.counter.list.ItemActionListener;
import app.databinding.BindingBase;
import config.AppLinks;
import runtime.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.ui.bar.ActionBarHelper;
import app.ui.bar.ActivityWithActionBar;
import dialogs.DialogDismissListener;
import app.ui.text.TextWatcherAdapter;
import app.ui.util.AppUtils;

import com.meldalio.counter.R;
import com.meldalio.counter.models.CounterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class CounterListFragment extends Fragment implements ItemActionListener, View.OnClickListener
{
    public static final int NO_POSITION = 0;
    /**
     * Host activity, set in onCreate and null before it; it is used for preferences, dialogs,
     * storage calls and feedback.
     */
    public FragmentActivity activity;
    public BindingBase       binding;
    /**
     * Raw list whose elements are cast to CounterModel wherever they are read. It is replaced by a
     * fresh load in onCreate and again each time the sort dialog opens, and applySortAndRefresh
     * sorts it in place.
     */
    public ArrayList counters         = new ArrayList();
    /**
     * Rebuilt in onCreateView and again by applySortAndRefresh whenever the list is non-empty, so
     * a reference held elsewhere can point at an adapter that is no longer shown.
     */
    public CounterAdapter    adapter;
    /**
     * Self reference set in onCreate and handed to every CounterAdapter as its listener, so row
     * actions arrive in handleItemAction.
     */
    public CounterListFragment fragment;
    public RecyclerView      recyclerView;
    /**
     * Stays -1 until the first row action. handleItemAction overwrites it before dispatching, and
     * deleteCounter passes it to notifyItemRemoved.
     */
    public int selectedPosition = -1;

    /**
     * requireActivity(), under the name the calls below use.
     */
    private FragmentActivity H() {
        return requireActivity();
    }

    ///////////
    // OTHER //
    ///////////
    public final void handleItemAction(View view, Object any, int position, String tag)
    {
        // Recorded before the switch, so every tag, including unknown ones, updates the position
        // that a later delete will notify.
        this.selectedPosition = position;
        AppUtils.hideKeyboard(this.H());

        // Each tag names the view inside the row that was touched, and "any" is cast to
        // CounterModel only inside a matching case. A tag with no case hides the keyboard and
        // records the position, then does nothing more.
        switch( tag )
        {
            // Increment and decrement differ only in the AppLinks code, which updateCounter passes
            // to playFeedback. The model is stored as received here.
            case "ibIncrementBtn":
                CounterModel recModel = (CounterModel)any;
                updateCounter(recModel, AppLinks.INCREMENT);
                break;

            case "ibDecrementBtn":
                CounterModel recModel1 = (CounterModel)any;
                updateCounter(recModel1, AppLinks.DECREMENT);
                break;

            case "vRoot":
                ///////////////////////////
                // SHOW SELECTED COUNTER //
                ///////////////////////////
                CounterModel recModel5 = (CounterModel)any;
                // Makes the tapped counter the current one in storage and pops the back stack, so
                // the user returns to the previous screen.
                KotlinIntrinsics.setCurrentCounter(this.activity, recModel5);
                FragmentActivity fm = this.requireActivity();
                FragmentManager tr = fm.getSupportFragmentManager();
                tr.popBackStack();
                break;

            case "m_details":
                final CounterModel recModel3 = (CounterModel)any;
                // The ObjectRef gives all three button listeners one shared, mutable slot for the
                // counter, so a change made through one of them is seen by the others.
                final ObjectRef counterRef = new ObjectRef();
                counterRef.element = recModel3;

                // The dialog is shown right after its content is set, and its views are looked up
                // afterwards, while it is already on screen.
                final Dialog dialogDetail = new Dialog(this.activity, R.style.DialogTheme);
                dialogDetail.setContentView(R.layout.dialog_counter_info);
                dialogDetail.show();

                final LinearLayout vRoot = dialogDetail.findViewById(R.id.vRoot);
                final ImageButton btnDismiss = dialogDetail.findViewById(R.id.ibCloseBtn);
                final TextView     tvName = dialogDetail.findViewById(R.id.tvName);
                final TextView     tvTimeCurrent = dialogDetail.findViewById(R.id.tvTimeCurrent);
                final TextView     tvValueCurrent = dialogDetail.findViewById(R.id.tvValueCurrent);
                final TextView     tvTimeCreate = dialogDetail.findViewById(R.id.tvTimeCreate);
                final TextView     tvValueStart = dialogDetail.findViewById(R.id.tvValueStart);
                final TextView     tvTimePrevious = dialogDetail.findViewById(R.id.tvTimePrevious);
                final TextView     tvValuePrevious = dialogDetail.findViewById(R.id.tvValuePrevious);
                final TextView     tvTimeMin = dialogDetail.findViewById(R.id.tvTimeMin);
                final TextView     tvValueMin = dialogDetail.findViewById(R.id.tvValueMin);
                final TextView     tvTimeMax = dialogDetail.findViewById(R.id.tvTimeMax);
                final TextView     tvValueMax = dialogDetail.findViewById(R.id.tvValueMax);
                final TextView     tvValueIncrement = dialogDetail.findViewById(R.id.tvValueIncrement);
                final TextView     tvValueMaxTarget = dialogDetail.findViewById(R.id.tvValueMaxTarget);
                final TextView     tvBtnEdit = dialogDetail.findViewById(R.id.tvBtnEdit);
                final TextView     tvBtn1 = dialogDetail.findViewById(R.id.tvBtn1);
                final TextView     tvBtn2 = dialogDetail.findViewById(R.id.tvBtn2);

                // The three action buttons are made visible explicitly, whatever visibility the
                // layout gives them.
                tvBtnEdit.setVisibility(View.VISIBLE);
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);

                //////////////////////////////////////
                // MATCH DIALOG BACKGROUND TO THEME //
                //////////////////////////////////////
                AppUtils.applyStatusBarTheme(this.activity, vRoot);

                tvName.setText( recModel3.getName() );
                // Timestamps are turned into strings with String.valueOf before reformatTimestamp
                // formats them, and numeric values are shown with String.valueOf alone.
                tvTimeCurrent.setText( AppUtils.reformatTimestamp(String.valueOf( recModel3.getTimePrevious() )) );
                tvValueCurrent.setText( String.valueOf( recModel3.getValueCurrent() ) );
                tvTimeCreate.setText( AppUtils.reformatTimestamp(String.valueOf( recModel3.getTimeCreate() )) );
                tvValueStart.setText( String.valueOf( recModel3.getValueStart() ) );
                tvTimePrevious.setText( AppUtils.reformatTimestamp(String.valueOf( recModel3.getTimePrevious() )) );
                tvValuePrevious.setText( String.valueOf( recModel3.getValuePrevious() ) );
                tvTimeMin.setText( AppUtils.reformatTimestamp(String.valueOf( recModel3.getTimeMinValue() )) );
                tvValueMin.setText( String.valueOf( recModel3.getValueMin() ) );
                tvTimeMax.setText( AppUtils.reformatTimestamp(String.valueOf( recModel3.getTimeMaxValue() )) );
                tvValueMax.setText( String.valueOf( recModel3.getValueMax() ) );
                tvValueIncrement.setText( String.valueOf( recModel3.getValueIncrement() ) );
                tvValueMaxTarget.setText( String.valueOf( recModel3.getValueMaxTarget() ) );

                // The close button only dismisses the dialog; the second argument selects the
                // listener's mode.
                btnDismiss.setOnClickListener(
                        new DialogDismissListener(dialogDetail, 4));

                // tvBtn1 and tvBtn2 use the same listener class with the same fragment, counter
                // slot and dialog, and differ only in the final argument, 0 here and 1 below.
                tvBtn1.setOnClickListener(
                        new ItemActionClickListener(this, counterRef, dialogDetail, 0));

                // The edit listener receives the current and previous time and value views with
                // the shared counter slot, so it can rewrite those fields in the open dialog.
                tvBtnEdit.setOnClickListener(new CounterDialogClickListener(tvTimeCurrent, tvValueCurrent, tvTimePrevious, tvValuePrevious, this, counterRef));

                tvBtn2.setOnClickListener(
                        new ItemActionClickListener(this, counterRef, dialogDetail, 1));
                break;

            case "m_reset":
                // RESET CURRENT VALUE:
                final CounterModel recModel4 = (CounterModel)any;
                // The model is passed to updateCounter unchanged. The 0 only picks the feedback
                // passed to playFeedback, the same code deleteCounter uses.
                updateCounter(recModel4, 0);
                break;

            case "m_edit":
                CounterModel recModel2 = (CounterModel)any;
                showEditDialog(recModel2);
                break;

            case "m_delete":
                final CounterModel recModel6 = (CounterModel)any;
                deleteCounter(recModel6); break;

            default: // nothing
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ///////////////////////////////////
        // CREATE CONTEXT (ACTIVE CLASS) //
        ///////////////////////////////////
        this.activity = this.H();

        ///////////////////////////////////////
        // SELF REFERENCE FOR THE LIST ADAPTER //
        ///////////////////////////////////////
        this.fragment = this;

        //////////////////////////////////////
        // LOAD COUNTERS TO DISPLAY IN LIST //
        //////////////////////////////////////
        this.counters = KotlinIntrinsics.loadCounters(this.activity);
    }

    /**
     * Reads the saved sort key and direction, sorts counters in place, reverses them for
     * descending order, then replaces the adapter. A null or empty list leaves the current adapter
     * as it is.
     */
    public final void applySortAndRefresh() {
        if (counters != null && counters.size() > 0) {

            // 1. Get sort preferences
            SharedPreferences prefs = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE);
            // A missing key gives "ASC", and any value other than "DESC" keeps the ascending
            // order.
            String   sort_by_asc = prefs.getString("SORT_BY_ASC", "ASC");
            String   sort_by     = activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE)
                    .getString("SORT_BY", "CREATE");

            // 2. Sort based on sort_by
            if (sort_by == null) sort_by = "CREATE";
            // A switch on a null String throws a NullPointerException, so the line before it maps
            // null to "CREATE". An unrecognised stored key falls through to BY_DEFAULT rather than
            // to the creation-time comparator.
            switch (sort_by) {
                case "VALUE":
                    CounterSorter.sortWith(counters, new FunctionComparator(CounterComparator.BY_VALUE_CURRENT, 1));
                    break;
                case "CREATE":
                    CounterSorter.sortWith(counters, new FunctionComparator(CounterComparator.BY_TIME_CREATE, 2));
                    break;
                case "MODIFIED":
                    CounterSorter.sortWith(counters, new FunctionComparator(CounterComparator.BY_TIME_PREVIOUS, 3));
                    break;
                case "NAME":
                    CounterSorter.sortWith(counters, new FunctionComparator(CounterComparator.BY_NAME, 0));
                    break;
                default:
                    CounterSorter.sortWith(counters, new FunctionComparator(CounterComparator.BY_DEFAULT, 4));
                    break;
            }

            // 3. Reverse if DESC
            if ("DESC".equals(sort_by_asc)) {
                // The order is reversed after sorting, so descending is the mirror of the
                // comparator's order. For example, a sorted [a, b, c] becomes [c, b, a].
                Collections.reverse(counters);
            }

            // 4. Rebuild adapter and refresh
            adapter = new CounterAdapter(counters, fragment, activity);
            // A new adapter is built on the sorted list and installed, so the list any earlier
            // adapter held no longer drives the view.
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    public final void deleteCounter(CounterModel recModel)
    {
        // This works on the list loaded from storage, and takes the counter out of the adapter's
        // whole list too: while a search is shown, the caller removes the row only from its list.
        ArrayList localCaptureArr = KotlinIntrinsics.loadCounters(this.activity);
        // Removes the row from the adapter's full list by the model object itself, while the
        // stored copy below is matched by id.
        this.adapter.allItems.remove(recModel);

        ///////////////////////////////
        // SEARCH AND REMOVE COUNTER //
        ///////////////////////////////
        if( localCaptureArr.size() > 0 ) {

            // ITERATE THROUGH SAVED COUNTERS TO FIND MATCHING ID
            int i2 = 0;
            // i2 tracks the iterator's index so remove(int) can be used. The loop breaks right
            // after removing, before the iterator moves again, which avoids a
            // ConcurrentModificationException. Only the first counter with a matching id is
            // removed.
            for (Iterator iter = localCaptureArr.iterator(); iter.hasNext(); ) {
                CounterModel modelObj = (CounterModel)iter.next();

                // IDS MATCH
                if (KotlinIntrinsics.areEqual(modelObj.getId(), recModel.getId())) {

                    // AND REMOVE IT FROM LIST
                    localCaptureArr.remove(i2);
                    break;
                }
                i2 = i2 + 1;
            }
        }

        // IF THERE IS AT LEAST 1 REMAINING, MAKE IT SELECTED
        // ELSE CREATE AND MAKE DEFAULT
        if( localCaptureArr.size() > 0 ) {

            CounterModel captureModel0 =
                    (CounterModel)localCaptureArr.get(0);
            // The first remaining stored counter becomes the current one, whether or not the
            // deleted counter was current.
            KotlinIntrinsics.setCurrentCounter(this.activity, captureModel0);
        }
        else {

            // When the last counter is deleted, a default counter is created, made current and
            // added to the list before saving, so storage never holds an empty list after a
            // delete.
            CounterModel defaultCaptureModel =
                    (CounterModel)KotlinIntrinsics.createDefaultCounter(this.activity);
            KotlinIntrinsics.setCurrentCounter(this.activity, defaultCaptureModel);
            localCaptureArr.add(defaultCaptureModel);
        }

        ///////////////////
        // SAVE COUNTERS //
        ///////////////////
        KotlinIntrinsics.saveCounters(this.activity, localCaptureArr);

        ///////////////
        // NOTIFY UI //
        ///////////////
        AppUtils.playFeedback(this.activity, 0);

        // Uses the position recorded by handleItemAction, which is -1 if no row action has
        // happened yet, and then refreshes the whole list.
        this.adapter.observable.notifyItemRemoved(this.selectedPosition);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Opens the shared counter dialog in edit mode, fills its fields from the model and leaves
     * saving to EditCounterClickListener, which gets every field, this fragment, the model and the
     * dialog.
     */
    public final void showEditDialog(final CounterModel recModel) {
        Dialog resultDialog = new Dialog(this.activity, R.style.DialogTheme);
        resultDialog.setContentView(R.layout.dialog_counter);
        resultDialog.show();

        final LinearLayout vRoot = resultDialog.findViewById(R.id.vRoot);
        final LinearLayout vSignInUp = resultDialog.findViewById(R.id.vSignInUp);
        final ImageView ibCloseBtn = resultDialog.findViewById(R.id.ibCloseBtn);
        final TextView     txtTitle = resultDialog.findViewById(R.id.txtTitle);
        final TextView     txtSave = resultDialog.findViewById(R.id.txtSave);
        final EditText     etName = resultDialog.findViewById(R.id.etName);
        final EditText     etValue = resultDialog.findViewById(R.id.etValue);
        final EditText     etStart = resultDialog.findViewById(R.id.etStart);
        final EditText     etIncrement = resultDialog.findViewById(R.id.etIncrement);
        final EditText     etMax = resultDialog.findViewById(R.id.etMax);

        // This section is made visible here and not in the add dialog, which uses the same layout.
        vSignInUp.setVisibility(View.VISIBLE);

        AppUtils.applyStatusBarTheme(this.activity, vRoot);

        ///////////////////
        // UPDATE STRING //
        ///////////////////
        txtTitle.setText(getString(R.string.edit_counter_title));

        //////////////////
        // SET DEFAULTS //
        //////////////////
        etName.setText(recModel.getName());
        etValue.setText(String.valueOf(recModel.getValueCurrent()));
        etStart.setText(String.valueOf(recModel.getValueStart()));
        Long valInc = recModel.getValueIncrement();
        // The increment is shown without its sign; for example, a stored -5 appears as 5. The Long
        // is unboxed by Math.abs, so a null increment would throw.
        etIncrement.setText(String.valueOf(Math.abs(valInc)));
        etMax.setText(String.valueOf(recModel.getValueMaxTarget()));

        // close button
        ibCloseBtn.setOnClickListener(new DialogDismissListener(resultDialog, 3));

        // save button
        txtSave.setOnClickListener(new EditCounterClickListener(etName, etValue, etStart, etIncrement, etMax, this, recModel, resultDialog));
    }

    /**
     * Persists the given model through updateCounterInList, then plays feedback chosen by
     * intentLink. The link code does not change what is stored.
     */
    public final void updateCounter(CounterModel recModelP, int intentLink) {

        AppUtils.updateCounterInList(this.activity, recModelP);

        // IMPORTANT: NOTIFIES ANY UI ABOUT EXISTING RECORDS
        AppUtils.playFeedback(this.activity, intentLink);
    }

    @Override
    public final void onClick(View view)
    {
        // The keyboard is hidden for every click, before the view id is checked, including ids
        // that match none of the branches.
        AppUtils.hideKeyboard(this.activity);
        int id = view.getId();
        // The close button leaves this screen by popping the back stack, the same exit that
        // selecting a row uses.
        if( id == R.id.ibCloseBtn )
        {
            FragmentActivity fm = this.requireActivity();
            FragmentManager tr = fm.getSupportFragmentManager();
            tr.popBackStack();
        }
        else if( id == R.id.ibSettingsBtn )
        {
            // SORT LIST DIALOG //
            final Dialog dialogSortList = new Dialog(this.activity, R.style.DialogTheme);
            dialogSortList.setContentView(R.layout.dialog_sort_list);
            dialogSortList.show();

            final LinearLayout vRoot       = dialogSortList.findViewById(R.id.vRoot);
            final TextView     txtCancelBtn = dialogSortList.findViewById(R.id.tvCancelBtn);
            final TextView     tvSaveBtn   = dialogSortList.findViewById(R.id.tvSaveBtn);
            final RadioGroup rgSortListOption = dialogSortList.findViewById(R.id.rgSortListOption);
            final RadioButton rbSortAsc = dialogSortList.findViewById(R.id.rbSortAsc);
            final RadioButton rbSortDesc = dialogSortList.findViewById(R.id.rbSortDesc);
            final RadioGroup rgSortByOption = dialogSortList.findViewById(R.id.rgSortByOption);
            final RadioButton rbByName = dialogSortList.findViewById(R.id.rbByName);
            final RadioButton rbByValue = dialogSortList.findViewById(R.id.rbByValue);
            final RadioButton rbByCreate = dialogSortList.findViewById(R.id.rbByCreate);
            final RadioButton rbByModified = dialogSortList.findViewById(R.id.rbByModified);

            AppUtils.applyStatusBarTheme(this.activity, vRoot);

            // RELOAD COUNTERS
            this.counters = KotlinIntrinsics.loadCounters(this.activity);

            // ASC DESC
            final ObjectRef sortByAscObj = new ObjectRef();
            // A null stored direction becomes "ASC". The ObjectRef lets the radio listener and the
            // save listener share the choice while the dialog is open.
            final String sbaPref = this.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getString("SORT_BY_ASC", "ASC");
            if (sbaPref == null) {
                sortByAscObj.element = "ASC";
            } else {
                sortByAscObj.element = sbaPref;
            }

            // SORT BY
            final ObjectRef sortByObj = new ObjectRef();
            String sbPref = this.activity.getSharedPreferences("APP_PRE_NAME", Context.MODE_PRIVATE).getString("SORT_BY", "CREATE");
            if (sbPref == null) sbPref = "CREATE";
            sortByObj.element = sbPref;

            // TRIGGER ON CHANGE AND STORE
            rgSortListOption.setOnCheckedChangeListener(new SortOrderRadioListener(0, sortByAscObj));
            rgSortByOption.setOnCheckedChangeListener(new SortOrderRadioListener(1, sortByObj));

            // ASC DESC
            if ( KotlinIntrinsics.areEqual(sortByAscObj.element, "DESC") ) {
                rbSortDesc.setChecked(true);
            } else {
                rbSortAsc.setChecked(true);
            }

            // The cast is safe because sortByObj only ever holds a non-null String here. An
            // unknown key shows Create as checked.
            switch ( (String)sortByObj.element ) {
                case "NAME"    : rbByName.setChecked(true); break;
                case "VALUE"   : rbByValue.setChecked(true); break;
                case "CREATE"  : rbByCreate.setChecked(true); break;
                case "MODIFIED": rbByModified.setChecked(true); break;
                default        : rbByCreate.setChecked(true);
            }

            // cancel button
            txtCancelBtn.setOnClickListener(new DialogDismissListener(dialogSortList, 1));
            // save button
            tvSaveBtn.setOnClickListener(
                    new ButtonClickListener(this, sortByObj, sortByAscObj, dialogSortList));
        }
        else if( id == R.id.ibAddBtn )
        {
            // ADD COUNTER DIALOG
            final Dialog resultDialog = new Dialog(this.activity, R.style.DialogTheme);
            resultDialog.setContentView(R.layout.dialog_counter);
            resultDialog.show();

            final LinearLayout vRoot1 = resultDialog.findViewById(R.id.vRoot);
            final ImageView ibCloseBtn = resultDialog.findViewById(R.id.ibCloseBtn);
            final TextView     txtSave = resultDialog.findViewById(R.id.txtSave);
            final EditText     etName = resultDialog.findViewById(R.id.etName);
            final EditText     etStart = resultDialog.findViewById(R.id.etStart);
            final EditText     etIncrement = resultDialog.findViewById(R.id.etIncrement);
            final EditText     etMax = resultDialog.findViewById(R.id.etMax);

            ///////////////////////
            // MATCH UI TO THEME //
            ///////////////////////
            AppUtils.applyStatusBarTheme(this.activity, vRoot1);

            // close button
            ibCloseBtn.setOnClickListener(new DialogDismissListener(resultDialog, 2));

            // save button
            txtSave.setOnClickListener(new CounterDialogClickListener(etName, etStart, etIncrement, etMax, this, resultDialog, 0));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater lIter, ViewGroup vg, Bundle savedInstanceState)
    {
        //////////////////////////
        // BIND LAYOUT TO CLASS //
        //////////////////////////
        // The binding is built from the view already inflated, so the view returned below is this
        // same root.
        ViewDataBinding bindingObj = DataBindingUtil.inflate(lIter, R.layout.fragment_counter_list, vg, false);
        this.binding = (BindingBase)bindingObj;

        // HIDE ACTION BAR IF SHOWN
        try {
            // The cast fails for a host that is not an ActivityWithActionBar. The exception is
            // swallowed, so view creation continues with the action bar left as it was.
            ActionBarHelper bar = ((ActivityWithActionBar) this.activity).getActionBarHelper();
            if (!bar.hidden) {
                bar.hidden = true;
                bar.updateVisibility(false);
            }
        } catch( Exception ex ) {}

        // LET THE WINDOW EXTEND OVER THE SYSTEM BARS
        try {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status and navigation bars; any
            // failure is ignored.
            this.H().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch( Exception ex ) {}

        // SHOW STATUS AND NAVIGATION BARS
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
            // From Android R onwards the insets controller is used to show both bars. The
            // controller is fetched and checked for null twice before use.
            WindowInsetsHelper.configureWindow(this.H().getWindow());
            if( this.H().getWindow().getInsetsController() != null ) {
                WindowInsetsController insetsController = this.H().getWindow().getInsetsController();
                if( insetsController != null ) {
                    insetsController.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            }
        } else {
            // On older versions, clearing every system UI visibility flag makes the bars visible
            // again.
            this.H().getWindow().getDecorView().setSystemUiVisibility(0);
        }

        AppUtils.applyStatusBarTheme(this.activity, this.binding.rootLayout);

        ///////////////////////////////////
        // SET UP RECYCLERVIEW WITH LIST //
        ///////////////////////////////////
        recyclerView = this.binding.recyclerView;
        // The RecyclerView is told its size does not depend on the adapter's contents, so content
        // changes do not trigger a new layout pass for the view itself.
        recyclerView.setHasFixedSize(true);

        // The first adapter shows the list exactly as onCreate loaded it; applySortAndRefresh at
        // the end replaces it with a sorted one when the list is non-empty.
        this.adapter = new CounterAdapter(this.counters, this.fragment, this.activity);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setAdapter( this.adapter );

        this.adapter.notifyDataSetChanged();

        ////////////
        // SEARCH //
        ////////////
        SearchEditorActionListener searchEditorActionListener = new SearchEditorActionListener(this);
        // The search field has both an editor action listener and a text watcher, so a search can
        // run on an IME action and on each text change.
        this.binding.etSearchKeyword.setOnEditorActionListener( searchEditorActionListener );

        TextView editTextView1 = this.binding.etSearchKeyword;
        TextWatcherAdapter    textWatcherAdapter  = new TextWatcherAdapter(2, this);
        editTextView1.addTextChangedListener( textWatcherAdapter );

        ////////////////////////////////
        // CLOSE, SORT AND ADD BUTTONS //
        ////////////////////////////////
        View.OnClickListener onClickListener = this;
        // All three buttons share onClick, which tells them apart by view id.
        this.binding.ibCloseBtn.setOnClickListener( onClickListener );

        this.binding.ibSettingsBtn.setOnClickListener( onClickListener );

        this.binding.ibAddBtn.setOnClickListener( onClickListener );

        // Sorting runs last, once recyclerView and the first adapter exist, because
        // applySortAndRefresh calls setAdapter on recyclerView.
        this.applySortAndRefresh();

        ViewDataBinding bindingO = this.binding;
        // The root returned is the view built by the binding, so the binding's child views are the
        // ones shown.
        return bindingO.getRoot();
    }
}
