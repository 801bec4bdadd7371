package unnamed;

import java.util.ArrayList;

public final class Tokenizer {
    /**
     * The two shared tokenizers are built identically except for the character, ':' here and '*'
     * below.
     */
    public static final I COLON_TOKENIZER = new I(new gU0(new CH(':'), 23));
    public static final I STAR_TOKENIZER = new I(new gU0(new CH('*'), 23));
    public final ArrayList tokens = new ArrayList();
    /**
     * position starts at 0, and count starts at the int default of 0.
     */
    public int position = 0;
    public int count;

}
