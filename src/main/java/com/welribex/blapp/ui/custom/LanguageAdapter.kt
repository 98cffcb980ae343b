/*
 * Displays a fixed list of language strings in a RecyclerView, one inflated row per entry, and
 * keeps at most one row marked selected. Clicking a row stores its position, rebinds every row so
 * only that one carries the selected state, then hands the language to the listener. The selection
 * lives only in this adapter, so a new adapter starts with nothing selected.
 */
package com.welribex.blapp.ui.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welribex.blapp.databinding.ItemAutocompleteTextViewBinding

/**
 * Shows the languages as a list to pick from, one row each
 */
class LanguageAdapter(
    private val languages: List<String>,
    private val itemClickListener: LanguageItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    /**
     * NO_POSITION never equals a real row index, so no row is highlighted until the first click.
     */
    private var selectedItemPosition = RecyclerView.NO_POSITION

    interface LanguageItemClickListener {
        /**
         * The parameter is nullable, but the adapter always passes a non-null entry from the list.
         */
        fun onLanguageItemClick(language: String?)
    }

    inner class ViewHolder(binding: ItemAutocompleteTextViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private val languageTextView: TextView = binding.myTextView
        fun bind(language: String, isSelected: Boolean) {
            languageTextView.text = language
            itemView.isSelected = isSelected
        }

        init {
            itemView.setOnClickListener { view: View? ->
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out, so such clicks are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    selectedItemPosition = position // remember the picked row
                    // A full rebind is needed because the old selected position is not kept, and
                    // that row must lose its highlight too.
                    notifyDataSetChanged() // redraw the highlight

                    // hand the pick to the listener
                    itemClickListener.onLanguageItemClick(languages[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAutocompleteTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.bind(language, position == selectedItemPosition)
    }

    override fun getItemCount(): Int {
        return languages.size
    }
}
