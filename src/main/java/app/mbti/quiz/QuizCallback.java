package app.mbti.quiz;

// Receiver of a question's answer; implementations are cast to their concrete type.
public interface QuizCallback {
}
