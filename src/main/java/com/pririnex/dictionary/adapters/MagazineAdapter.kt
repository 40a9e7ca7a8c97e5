/*
 * Feeds a RecyclerView from a flat array of magazine entries, where entries of type 1 act as
 * section headers and all others as magazine rows. getItemViewType returns each item's type,
 * onCreateViewHolder inflates a header or row layout to match, and onBindViewHolder fills
 * whichever holder it receives. Rows add a PRO suffix unless the item is free or the purchase is
 * owned, load thumbnails with Picasso, and hide the divider on the last row of a section. Clicks
 * go through one shared listener that reads the item back from the view tag and passes it to the
 * fragment listener.
 */
package com.pririnex.dictionary.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.pririnex.dictionary.R
import com.pririnex.dictionary.ViewIds
import com.pririnex.dictionary.fragments.MagazineListFragment
import com.pririnex.dictionary.models.MagazineItem
import com.pririnex.dictionary.util.PremiumBilling

class MagazineAdapter(private val items: Array<MagazineItem>,
                      private val fragmentListener: MagazineListFragment.OnMagazineListFragmentInteractionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows; it relies on onBindViewHolder having stored the item in the tag, and a
     * null fragment listener simply ignores the click.
     */
    private val itemClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val item = view.tag as MagazineItem
            fragmentListener?.onMagazineSelected(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The raw item type doubles as the view type, so header handling here and in
        // isLastOfSection both depend on the value 1.
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 is a section header
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_magazine_section, parent, false)
            return SectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_magazine, parent, false)
            return MagazineViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // The holder types are exclusive, so only one of the two branches runs for a given
        // position.
        if (holder is SectionViewHolder) {
            holder.nameView.text = item.name
        }

        if (holder is MagazineViewHolder) {
            // True means the item is accessible; a non-free item with no purchase is labelled, for
            // example, "Name (PRO)".
            val isExclusive = item.free || PremiumBilling.getInstance().isPurchased
            holder.nameView.text = item.name + if (isExclusive) "" else " (PRO)"
            holder.descriptionView.text = item.description
            Picasso.with(holder.rootView.context).load(item.thumbnailUrl).into(holder.thumbnailView)
            holder.dividerView.visibility = if (isLastOfSection(position)) View.INVISIBLE else View.VISIBLE
            // The tag is rewritten on every bind so a recycled view reports the item now shown,
            // not the one it held before.
            holder.rootView.tag = item
            holder.rootView.setOnClickListener(itemClickListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Determines if the divider should be displayed or not for the given magazine, in case we're
     * grouping more than one item under the same section.
     */
    private fun isLastOfSection(position: Int): Boolean {
        // The size check short-circuits before indexing past the end; for [header, A, B, header,
        // C], A at 1 keeps its divider, B at 2 is followed by a header and C at 4 is last, so both
        // hide it.
        return position == items.size - 1 || items[position + 1].type == 1
    }

    // Header View
    internal inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById<View>(ViewIds.name) as TextView

    }

    internal inner class MagazineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View
        val nameView: TextView
        val descriptionView: TextView
        val thumbnailView: ImageView
        val dividerView: View

        /**
         * Child views are looked up once per holder and reused across every later bind of that
         * holder.
         */
        init {
            rootView = itemView
            nameView = itemView.findViewById<View>(ViewIds.name) as TextView
            descriptionView = itemView.findViewById<View>(ViewIds.description) as TextView
            thumbnailView = itemView.findViewById<View>(ViewIds.thumbnail) as ImageView
            dividerView = itemView.findViewById<View>(ViewIds.divider)
        }
    }
}
