/*
 * Lists the user's tag lists and lets them be opened, removed and created. onCreateView binds the
 * views and sets up the toolbar. onViewCreated loads the lists in sorted order, wraps a
 * TagListAdapter in a swipe manager and attaches it to the recycler. A tap opens a bottom sheet
 * for the tapped position, a long press asks the host's ResultListener to remove that position,
 * and the floating button opens a dialog that stores a new list. onDestroyView releases the
 * managers and adapters, then unbinds the views.
 */
package com.pririnex.dictionary.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.adapters.ClickableListAdapter;
import com.pririnex.dictionary.adapters.TagListAdapter;
import com.pririnex.dictionary.dialogs.CustomBottomSheetDialog;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.views.EmptyRecyclerView;

import java.util.List;

public class TagListFragment extends DataFragment {
    @BindView(R.id.recycler_view)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.empty_view)
    RelativeLayout mEmptyLayout;

    @BindView(R.id.new_list)
    FloatingActionButton mNewList;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private TagListAdapter adapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private ResultListener listener;
    /**
     * Returned by ButterKnife.bind and used once in onDestroyView; a second unbind would throw.
     */
    private Unbinder unbinder;

    /**
     * Lists the adapter was built with; the create dialog appends to this list and then notifies
     * the adapter.
     */
    private List<TagList> tagLists;

    /**
     * Runs on view teardown rather than fragment destruction, so each new view gets fresh managers
     * from onViewCreated.
     */
    @Override
    public void onDestroyView() {
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        // Unbinding comes after the release steps above because it nulls the bound fields,
        // including mRecyclerView, which those steps use.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void notifyRemove(int position) {
        // Passes the adapter position as is; no TagList id is looked up here.
        listener.onRemove(position);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            listener = (ResultListener)context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString()
                    + " must implement MainActivityInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        // The title is set on the toolbar after the toolbar becomes the support action bar.
        mToolbar.setTitle(R.string.tag_list_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext());
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);
        swipeManager = new RecyclerViewSwipeManager();
        // findAllSorted fixes the on-screen order, and the positions reported by clicks index into
        // this order.
        tagLists = TagList.findAllSorted();
        adapter = new TagListAdapter(getActivity(), tagLists);
        adapter.setListener(new ClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The bottom sheet receives the adapter itself together with the tapped position.
                CustomBottomSheetDialog dialog = CustomBottomSheetDialog.newInstance(adapter, position);
                dialog.show(getFragmentManager(), "Custom Bottom Sheet");
            }

            @Override
            public void onItemLongClick(View v, int position) {
                // A long press removes the list through the host activity rather than in this
                // fragment.
                notifyRemove(position);
            }

            @Override
            public void onItemSwiped(int position) {
                // Nothing
            }
        });
        wrappedAdapter = swipeManager.createWrappedAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(wrappedAdapter);
        touchGuardManager.attachRecyclerView(mRecyclerView);
        swipeManager.attachRecyclerView(mRecyclerView);
        mRecyclerView.setEmptyView(mEmptyLayout);

        mNewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewListDialog();
            }
        });
    }

    private void showNewListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View root = inflater.inflate(R.layout.new_tag_list_dialog, null);
        final EditText nameInput = root.findViewById(R.id.list_name);
        // The default name is the list_name string formatted with the current count of all lists;
        // for example, with 3 existing lists the format is applied to 3.
        nameInput.setText(getActivity().getString(R.string.list_name, TagList.findAll().size()));
        // Moving the cursor to the end and then selecting all leaves the whole default selected,
        // so typing replaces it.
        nameInput.setSelection(nameInput.getText().length());
        nameInput.selectAll();
        nameInput.requestFocus();
        builder.setTitle(R.string.new_list);
        builder.setView(root);
        builder.setPositiveButton(R.string.create, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                nameInput.requestFocus();
                // The new id is one more than TagList.getFirstId(), and the name is read when
                // Create is pressed, not when the dialog opens.
                TagList list = new TagList(TagList.getFirstId() + 1, nameInput.getText().toString());
                list.c();
                // The new list is appended after being stored, so it shows last until the lists
                // are next loaded in sorted order.
                tagLists.add(list);
                adapter.notifyDataSetChanged();
            }
        });
        // Cancel only dismisses the dialog; nothing is stored.
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
        // The keyboard is raised after the dialog is shown, for the name field that already has
        // focus.
        com.arlib.floatingsearchview.util.Util.showSoftKeyboard(getActivity(), nameInput);
    }
}
