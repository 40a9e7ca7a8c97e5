/*
 * Lists magazines read from the bundled magazines.json asset in a RecyclerView. The fragment
 * registers with the PremiumBilling singleton in onResume and unregisters in onPause. The first
 * purchase-state callback after a new view parses the asset and builds the adapter, and later
 * callbacks only notify that adapter of a data change. The host activity must implement
 * OnMagazineListFragmentInteractionListener; it is handed to the adapter to receive selections and
 * cleared on detach.
 */
package com.pririnex.dictionary.fragments

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pririnex.dictionary.R
import com.pririnex.dictionary.ViewIds
import com.pririnex.dictionary.adapters.MagazineAdapter
import com.pririnex.dictionary.models.MagazineItem
import com.pririnex.dictionary.util.AppHelper
import com.pririnex.dictionary.util.PremiumBilling

class MagazineListFragment : DataFragment<Any>(), PremiumBilling.PurchaseStateListener {
    /**
     * Captured by the adapter at load time, so clearing it here does not clear the adapter's copy.
     */
    private var listener: OnMagazineListFragmentInteractionListener? = null
    /**
     * False until the first state callback builds the adapter; reset in onCreateView for each new
     * view.
     */
    private var dataLoaded: Boolean = false

    private fun loadMagazines() {
        val json = AppHelper.readAssetText(activity, "magazines.json")

        val listType = MagazineListTypeToken().type

        val gson = Gson()
        // Gson fills fields reflectively, so non-null Kotlin properties can still end up null when
        // a JSON key is missing.
        val magazines: Array<MagazineItem> = gson.fromJson<Array<MagazineItem>>(json, listType)

        // Throws if the view does not exist; it is only reached from onStateChanged, and the
        // fragment is registered for that only between onResume and onPause.
        val view = view!!
        with(view.findViewById<RecyclerView>(ViewIds.recycleView)) {
            layoutManager = LinearLayoutManager(context)
            adapter = MagazineAdapter(magazines, listener)
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Paired with removal in onPause, so state callbacks only arrive while the fragment is
        // resumed.
        PremiumBilling.getInstance().addStateListener(this)
    }

    override fun onPause() {
        PremiumBilling.getInstance().removeStateListener(this)
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_magazine_list, container, false)
        view.findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.read_magazine)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(view.findViewById<Toolbar>(ViewIds.toolbar))
        val actionBar = activity.supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)

        // Ensures the next state callback builds a fresh adapter on this new RecyclerView instead
        // of notifying a missing one.
        dataLoaded = false

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement the interface makes this cast throw.
        listener = context as OnMagazineListFragmentInteractionListener
    }

    override fun onStateChanged(state: PremiumBilling.PurchaseState) {
        // For example, the first callback runs loadMagazines and sets the flag, and a second
        // callback only calls notifyDataSetChanged without rereading the asset.
        if (dataLoaded) {
            val view = view!!
            val recyclerView = view.findViewById<RecyclerView>(ViewIds.recycleView)
            // The force-unwrap relies on loadMagazines having set the adapter for this view.
            recyclerView.adapter!!.notifyDataSetChanged()
        } else {
            loadMagazines()
            dataLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnMagazineListFragmentInteractionListener {
        fun onMagazineSelected(item: MagazineItem)
    }

    /**
     * A named subclass keeps Array<MagazineItem> as its type argument, so Gson can read the target
     * type at runtime.
     */
    class MagazineListTypeToken : TypeToken<Array<MagazineItem>>()
}
