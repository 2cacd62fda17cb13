package ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.galnovo.common.bean.ImpressBean;

import java.util.ArrayList;
import java.util.List;

import app.impress.InterestChooseAdapter;

/**
 * Lets the user pick interest tags offered for the given sex. The tags in
 * impressBeans start checked; confirming hands the checked ones to listener.
 */
public class ChooseInterestDialog extends AppCompatDialogFragment {

    public interface Listener {
        void updateInterestGroup(List<ImpressBean> list);
    }

    public List<ImpressBean> impressBeans;
    public Integer sex;
    public Listener listener;
    public List<ImpressBean> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ChooseImpressDialog.tagDialog(requireContext(), new InterestChooseAdapter(requireContext(), items), items, "Label.GetInterestTagsList", "interestList", sex, impressBeans, () -> {
            if (listener != null) {
                listener.updateInterestGroup(ChooseImpressDialog.checked(items));
            }
        });
    }

}
