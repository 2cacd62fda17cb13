/*
 * Lets the user check up to three languages from a list in the host callback's guide config, shown
 * as wrapping chips, and updates the next button's enabled state as they do. selectedLanguages
 * maps each adapter position to its checked state and gains an entry as each row binds. The
 * adapter reads it to restore checks, and the view holder writes to it on every tap. The next
 * button hands off to UploadClickListener, built with this fragment; uploader is created along
 * with the view.
 */
package app.match

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.galnovo.common.upload.UploadQnImpl
import com.galnovo.main.guide.GuideConfigData
import upload.Uploader
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.DimenUtils
import app.util2.ToastUtil

class LanguageCertificationFragment : IndexFragment() {
    /**
     * Keys are adapter positions; a missing key counts as unchecked.
     */
    val selectedLanguages = mutableMapOf<Int, Boolean>()
    lateinit var mNextButton: Button
    var uploader: Uploader? = null
    var dialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_certification_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploader = UploadQnImpl(getActivity())
        mNextButton = view.findViewById<Button>(ViewIds.next_button)

        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        val layoutManager = FlexboxLayoutManager(view.context)
        // In the flexbox library, direction 0, wrap 1 and justify 0 mean row, wrap and flex-start,
        // so chips flow left to right and wrap onto new lines.
        layoutManager.setFlexDirection(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setJustifyContent(0)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(LanguageAdapter())
        mNextButton.setOnClickListener(UploadClickListener(this))
    }


    inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.language_recyclerview_item, parent, false)
            val holder = LanguageViewHolder(view)
            // Gives every chip 14dp of space to its right and below.
            val params =
                holder.checkBox.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.rightMargin = DimenUtils.dpToPx(14)
            params.bottomMargin = DimenUtils.dpToPx(14)
            holder.checkBox.setLayoutParams(params)
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val languageHolder = holder as LanguageViewHolder
            // Adds each bound position as false, so the map's keys cover every row seen so far;
            // onClick counts over these keys.
            if (!selectedLanguages.containsKey(position)) {
                selectedLanguages[position] = false
            }
            languageHolder.checkBox.setChecked(
                selectedLanguages[position] ?: false
            )
            val callback = this@LanguageCertificationFragment.callback
            val config: GuideConfigData? = callback?.getConfig()
            var languageBean: GuideConfigData.LanguagesBean? = null
            val languages = config?.getLanguages()
            // With no config or no language list, the row shows no name; positions stay within the
            // list size that getItemCount reports.
            if (config != null && languages != null) {
                languageBean = languages[position]
            }
            languageHolder.checkBox.setText(languageBean?.getName())
        }

        override fun getItemCount(): Int {
            // Reads the config on every call, so the count is 0 until the host's config has a
            // language list.
            val callback = this@LanguageCertificationFragment.callback
            val config: GuideConfigData? = callback?.getConfig()
            val languages = config?.getLanguages()
            return languages?.size ?: 0
        }
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val checkBox: CheckedTextView = itemView.findViewById<CheckedTextView>(ViewIds.language_check_tv)

        init {
            checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val textView = v as CheckedTextView

            // At most three languages can be selected; clearing the last one disables the next button
            val checkedCount = selectedLanguages.keys.stream()
                .filter { k: Int -> true == selectedLanguages[k] }
                .count().toInt()
            if (checkedCount < 3) {
                // Example: with one row checked, tapping that same row gives a count of 1 on a
                // checked view, so the button is disabled before toggle clears the row; in every
                // other case below three, the button is enabled.
                mNextButton.setEnabled(if ((1 == checkedCount) && textView.isChecked()) false else true)
                textView.toggle()
            } else if (checkedCount == 3) {
                if (!textView.isChecked()) {
                    ToastUtil.show(StringIds.select_up_to_3)
                }
                // With three checked, tapping a checked row also unchecks it here, and the
                // button's state is left as it was.
                textView.setChecked(false)
            }
            // Stores the result under the row's adapter position, so a row rebound after scrolling
            // shows the same state.
            selectedLanguages[getAdapterPosition()] = textView.isChecked()
        }
    }
}
