package app.postcontent.view;

/**
 * Selects size, colour and margins in StyledTextView.applyStyle.
 */
public enum  TextStyle{
    H1,     //Header 1
    H2,     //Header 2
    P,      //default Text
    li     //List item
}
