package app.callback

import android.content.DialogInterface
import app.guide.SelectionDialogCallback
import com.galnovo.main.activity.PersonalInformationActivityV2

/**
 * Languages picked on the basic info screen: the chosen options replace the user's languages, the chips are
 * redrawn and the ids go to the server as one comma-ended list (ids 3 and 7 give "3,7,").
 */
class LanguageSelectListener(private val activity: PersonalInformationActivityV2) : SelectionDialogCallback {

    override fun onIndexesSelected(indices: Array<Int>) {
        val bean = activity.editBean ?: return
        val options = bean.list?.languages ?: return
        if (bean.language == null) bean.language = ArrayList()
        bean.language?.clear()
        var ids = ""
        for (index in indices) {
            val language = options.getOrNull(index) ?: continue
            bean.language?.add(language)
            ids = "$ids${language.id},"
        }
        with(PersonalInformationActivityV2) {
            activity.refreshViews()
            activity.submitEdit(6, ids)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
    }
}
