/*
 * Shows the quiz outcome: the constructor receives a four-digit typeCode, and onCreateView maps it
 * through a switch to a type name, a localized title and a thumbnail, or to a notice page with a
 * restart label when no case matches. Text sizes derive from the default text size in AppSettings.
 * The submit button's TestSubmitClickListener reads typeCode, typeName, preferences,
 * dataBaseHelper and activity from this fragment to save the result or to restart the test.
 */
package app.mbti.result;

import Data.Access.DB.DataBaseHelper;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AppSettings;
import app.welvevio.welvevio.R;

public class ResultFragment extends Fragment {
  public TextView titleView;
  public Button submitButton;
  /**
   * Used by TestSubmitClickListener to load the category, set the activity result and finish the
   * activity.
   */
  public FragmentActivity activity;
  // each digit picks one side of a dichotomy: 1 = E/S/T/J, 2 = I/N/F/P
  public int typeCode = 0;
  public DataBaseHelper dataBaseHelper;
  public float baseTextSize;
  public ImageView thumbnailView;
  public AppSettings preferences;
  public TextView faTextView;
  public TextView enTextView;
  public TextView descView;
  /**
   * Set by the switch to the four-letter type; TestSubmitClickListener passes it to
   * CategoryLoadTask as the lookup key, and it stays empty on the default branch.
   */
  public String typeName = "";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.fragment_mbti_result, container, false);
    this.titleView = root.findViewById(R.id.fragment_mbti_result_title);
    this.faTextView = root.findViewById(R.id.fragment_mbti_result_tv_result_fa);
    this.enTextView = root.findViewById(R.id.fragment_mbti_result_tv_result_en);
    this.descView = root.findViewById(R.id.fragment_mbti_result_tv_desc);
    this.thumbnailView = root.findViewById(R.id.fragment_mbti_result_iv_thumbnail);
    this.submitButton = root.findViewById(R.id.fragment_mbti_result_btn_submit);
    // With a default size of 14 these give 19 dip for the title, 35 for the local name, 30 for the
    // type letters and 14 for the description and the button.
    this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize + 5.0f);
    this.faTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize + 21.0f);
    this.enTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize + 16.0f);
    this.descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
    this.submitButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
    // Digits are read left to right as E/I, S/N, T/F, J/P, so 2211 gives I, N, T, J and selects
    // INTJ; each case sets typeName, both labels and the thumbnail.
    switch (typeCode) {
      case 1112:
        this.typeName = "ESTP";
        this.faTextView.setText("کارآفرین");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_estp_entrepreneur);
        break;
      case 1122:
        this.typeName = "ESFP";
        this.faTextView.setText("سرگرم‌کننده");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_esfp_entertainer);
        break;
      case 1211:
        this.typeName = "ENTJ";
        this.faTextView.setText("فرمانده");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_entj_commander);
        break;
      case 1212:
        this.typeName = "ENTP";
        this.faTextView.setText("مجادله‌گر");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_entp_debater);
        break;
      case 1221:
        this.typeName = "ENFJ";
        this.faTextView.setText("قهرمان");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_enfj_protagonist);
        break;
      case 1222:
        this.typeName = "ENFP";
        this.faTextView.setText("پویشگر");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_enfp_campaigner);
        break;
      case 1111:
        this.typeName = "ESTJ";
        this.faTextView.setText("مجری");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_estj_executive);
        break;
      case 1121:
        this.typeName = "ESFJ";
        this.faTextView.setText("سفیر");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_esfj_consul);
        break;
      case 2111:
        this.typeName = "ISTJ";
        this.faTextView.setText("تدارکاتچی");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_istj_logistician);
        break;
      case 2112:
        this.typeName = "ISTP";
        this.faTextView.setText("چیره‌دست");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_istp_virtuoso);
        break;
      case 2121:
        this.typeName = "ISFJ";
        this.faTextView.setText("مدافع");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_isfj_defender);
        break;
      case 2122:
        this.typeName = "ISFP";
        this.faTextView.setText("ماجراجو");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_isfp_adventurer);
        break;
      case 2211:
        this.typeName = "INTJ";
        this.faTextView.setText("معمار");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_intj_architect);
        break;
      case 2212:
        this.typeName = "INTP";
        this.faTextView.setText("منطق‌دان");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_intp_logician);
        break;
      case 2221:
        this.typeName = "INFJ";
        this.faTextView.setText("حامی");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_infj_advocate);
        break;
      case 2222:
        this.typeName = "INFP";
        this.faTextView.setText("میانجی");
        this.enTextView.setText(this.typeName);
        this.thumbnailView.setImageResource(R.drawable.ic_infp_mediator);
        break;
      default:
        // Reached for 0 and for every unlisted code; typeName is emptied and the page becomes a
        // notice with a relabelled submit button.
        this.typeName = "";
        // INVISIBLE keeps the space in the layout, unlike GONE.
        this.titleView.setVisibility(View.INVISIBLE);
        this.faTextView.setVisibility(View.INVISIBLE);
        this.descView.setVisibility(View.INVISIBLE);
        // The language of the notice and the button label follows isValidCountry, the same flag
        // that later hides faTextView.
        if (this.preferences.isValidCountry()) {
          this.enTextView.setText("پاسخ شما به سوالات کافی نبود");
          this.submitButton.setText("شروع مجدد");
        } else {
          this.enTextView.setText("you didn't answer enough questions");
          this.submitButton.setText("Restart");
        }

        this.thumbnailView.setImageResource(R.drawable.ic_error);
    }

    // Runs after the switch, so faTextView is hidden whenever isValidCountry is false, on both the
    // type path and the notice path.
    if (!this.preferences.isValidCountry()) {
      this.faTextView.setVisibility(View.INVISIBLE); // invisible zabane farsi baraye aksaye gheyre iraniha
    }

    // The listener keeps a reference to this fragment and reads typeCode to choose between saving
    // the result and restarting the test.
    this.submitButton.setOnClickListener(new TestSubmitClickListener(this));

    return root;
  }

  /**
   * A Fragment needs a no-argument constructor to be recreated by the system; this one has none,
   * so ActivityMBTI restores no page from saved state.
   */
  public ResultFragment(FragmentActivity activity, int typeCode) {
    super();
    this.typeCode = typeCode;
    // Both settings values come from the AppSettings singleton, which must already exist when the
    // fragment is built.
    this.baseTextSize = AppSettings.SettingsHolder.instance.getDefaultTextSize();
    this.preferences = AppSettings.SettingsHolder.instance;
    this.activity = activity;
    // The helper is fetched with the activity as context; SaveResultRunnable later uses its DAO,
    // and TestSubmitClickListener uses its executor.
    this.dataBaseHelper = DataBaseHelper.getDatabase(activity);
  }
}
