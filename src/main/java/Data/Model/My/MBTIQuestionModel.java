/*
 * Holds one question's text, its integer category, and a result that stays 0 until setResult
 * stores another value; nothing here checks either number's range.
 */
package Data.Model.My;

public class MBTIQuestionModel {

    private String question;

    private int QuestionCategory;

    public MBTIQuestionModel(String question, int questionCategory) {
        this.question = question;
        QuestionCategory = questionCategory;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionCategory() {
        return QuestionCategory;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionCategory(int questionCategory) {
        QuestionCategory = questionCategory;
    }

    /**
     * Starts at 0 for every new question; the constructor leaves it untouched.
     */
    private int result = 0;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
