/*
 * Shows the stored personality test result. onCreate reads an int code from the "MBTI_TestResult"
 * preference, sizes the text from the default text size and fills in the type name, label and
 * picture. Each of the sixteen recognized codes maps digit by digit: 1 gives E, S, T or J and 2
 * gives I, N, F or P. Any other value, including the default 0, hides the result views and shows
 * an error message. The two handlers open the category named by the "Id" extra or restart the
 * test, and finish this screen.
 */
package app.welvevio.welvevio.ui.MBTIResult;

import Data.Model.WebModel.WebEnum.CategoryPageContentType;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.welvevio.welvevio.R;
import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;
import app.welvevio.welvevio.ui.SubCategory.ActivitySubCategory;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.AppSettings;

public class ActivityMBTIResult extends AppCompatActivity {

    public TextView titleView;
    public TextView resultFaView;
    public TextView resultEnView;
    public TextView descriptionView;
    public Button categoryButton;
    public ImageView thumbnailView;
    public Button testButton;

    public float textSize;

    /**
     * Stays empty unless the code is recognized; it is passed on as the category page's title.
     */
    public String resultType = "";

    /**
     * Category to open from the features button; null when the launching intent had no "Id" extra.
     */
    public String categoryId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mbti_result);

        this.categoryId = getIntent().getStringExtra("Id");

        this.titleView = findViewById(R.id.activity_mbti_result_title);
        this.resultFaView = findViewById(R.id.activity_mbti_result_tv_result_fa);
        this.resultEnView = findViewById(R.id.activity_mbti_result_tv_result_en);
        this.descriptionView = findViewById(R.id.activity_mbti_result_tv_desc);
        this.thumbnailView = findViewById(R.id.activity_mbti_result_iv_thumbnail);
        this.categoryButton = findViewById(R.id.activity_mbti_result_btn_category);
        this.testButton = findViewById(R.id.activity_mbti_result_btn_test);

        AppSettings appSettings = AppSettings.SettingsHolder.instance;
        this.textSize = appSettings.getDefaultTextSize();
        // Offsets are in dp. With a default size of 14, the title is 19, the localized label 35
        // and the English label 30, while the description and buttons stay at 14.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize + 5);
        this.resultFaView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize + 21);
        this.resultEnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize + 16);
        this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        this.categoryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);
        this.testButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.textSize);

        // The default 0 is used when the key is absent and falls into the default branch below.
        int result = appSettings.prefs.getInt("MBTI_TestResult", 0);

        switch (result) {
            // Example: 1212 reads 1 for E, 2 for N, 1 for T and 2 for P.
            case 1212:
                resultType = "ENTP";
                resultFaView.setText("مجادله\u200cگر");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_entp_debater);
                break;
            case 1222:
                resultType = "ENFP";
                resultFaView.setText("پویشگر");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_enfp_campaigner);
                break;
            case 2112:
                resultType = "ISTP";
                resultFaView.setText("چیره\u200cدست");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_istp_virtuoso);
                break;
            case 2122:
                resultType = "ISFP";
                resultFaView.setText("ماجراجو");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_isfp_adventurer);
                break;
            case 2212:
                resultType = "INTP";
                resultFaView.setText("منطق\u200cدان");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_intp_logician);
                break;
            case 2222:
                resultType = "INFP";
                resultFaView.setText("میانجی");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_infp_mediator);
                break;
            case 2111:
                resultType = "ISTJ";
                resultFaView.setText("تدارکاتچی");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_istj_logistician);
                break;
            case 2121:
                resultType = "ISFJ";
                resultFaView.setText("مدافع");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_isfj_defender);
                break;
            case 2211:
                resultType = "INTJ";
                resultFaView.setText("معمار");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_intj_architect);
                break;
            case 2221:
                resultType = "INFJ";
                resultFaView.setText("حامی");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_infj_advocate);
                break;
            case 1211:
                resultType = "ENTJ";
                resultFaView.setText("فرمانده");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_entj_commander);
                break;
            case 1221:
                resultType = "ENFJ";
                resultFaView.setText("قهرمان");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_enfj_protagonist);
                break;
            case 1111:
                resultType = "ESTJ";
                resultFaView.setText("مجری");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_estj_executive);
                break;
            case 1121:
                resultType = "ESFJ";
                resultFaView.setText("سفیر");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_esfj_consul);
                break;
            case 1112:
                resultType = "ESTP";
                resultFaView.setText("کارآفرین");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_estp_entrepreneur);
                break;
            case 1122:
                resultType = "ESFP";
                resultFaView.setText("سرگرم\u200cکننده");
                resultEnView.setText(resultType);
                thumbnailView.setImageResource(R.drawable.ic_esfp_entertainer);
                break;
            // Covers 0 and every unrecognized code. The English label view stays visible to carry
            // the message, and the test button stays so the test can be retaken.
            default:
                resultType = "";
                this.titleView.setVisibility(View.INVISIBLE);
                this.resultFaView.setVisibility(View.INVISIBLE);
                this.descriptionView.setVisibility(View.INVISIBLE);
                this.categoryButton.setVisibility(View.INVISIBLE);
                // Disabling as well as hiding keeps btn_features_clicked from running with an
                // empty resultType.
                this.categoryButton.setEnabled(false);
                resultEnView.setText("پاسخ شما به سوالات کافی نبود");
                thumbnailView.setImageResource(R.drawable.ic_error);
                break;
        }
    }

    public void btn_features_clicked(View view) {
        // A missing or empty id opens nothing.
        if (this.categoryId != null && !this.categoryId.isEmpty()) {
            Intent categoryIntent = new Intent(this, ActivitySubCategory.class);
            categoryIntent.putExtra("Id", this.categoryId);
            // The type name, such as "ENTP", becomes the category page's title.
            categoryIntent.putExtra("Title", this.resultType);
            // The enum is passed as a Serializable extra and marks the page as a category listing.
            categoryIntent.putExtra("ContentType", CategoryPageContentType.Category);
            startActivity(categoryIntent);
            // Finishing removes this screen, so going back from the category does not return here.
            finish();
        }
    }

    public void btn_test_clicked(View view) {
        Intent testIntent = new Intent(this, ActivityMBTI.class);
        // The test is started with request code 1 and this screen finishes right away, so a new
        // result is seen only when this activity is opened again.
        startActivityForResult(testIntent, 1);
        finish();
    }
}
