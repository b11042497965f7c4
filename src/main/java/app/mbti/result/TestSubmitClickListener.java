/*
 * Handles the result page's submit button. A typeCode of 0 restarts the test. Any other code, when
 * isValidCountry holds, looks up the category named by typeName, queues SaveResultRunnable, stores
 * the code in preferences and sets the activity result. The activity finishes on every path.
 */
package app.mbti.result;

import Data.Model.DB.SpecialCategory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.welvevio.welvevio.ui.MBTI.ActivityMBTI;

import app.welvevio.welvevio.database.tasks.CategoryLoadTask;

public class TestSubmitClickListener implements View.OnClickListener {

    public final ResultFragment fragment;

    public TestSubmitClickListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.typeCode != 0) {

            if (this.fragment.preferences.isValidCountry()) {
                try {
                    CategoryLoadTask loadTask = new CategoryLoadTask(fragment.activity);
                    // get() waits for the load task to finish and returns its result, which is
                    // cast to SpecialCategory and may be null.
                    SpecialCategory category = (SpecialCategory) loadTask.execute(this.fragment.typeName).get();
                    fragment.dataBaseHelper.executor.execute(
                            new SaveResultRunnable(this,
                                    category));

                    // The code is committed under MBTI_TestResult before finish() is called below.
                    this.fragment.preferences.editor.putInt("MBTI_TestResult", fragment.typeCode);
                    this.fragment.preferences.editor.commit();

                    Intent intent = new Intent();

                    if(category != null) {
                        intent.putExtra("MBTI_ResultId", category.CategoryId);
                        this.fragment.activity.setResult(Activity.RESULT_OK, intent);
                    }
                    else {
                        this.fragment.activity.setResult(Activity.RESULT_CANCELED);
                    }
                } catch (Exception e) {
                    // Any failure in the load or save is only printed; finish() below still runs,
                    // with no result set by this method.
                    e.printStackTrace();
                }
            }

            this.fragment.activity.finish();
        } else {
            // A new test takes this one's place, and its result goes to this test's caller.
            Intent intent = new Intent(fragment.activity, ActivityMBTI.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            this.fragment.activity.startActivity(intent);
            this.fragment.activity.finish();
        }
    }
}
