package extend.pk;

/**
 * One card. Its code is suit * 100 + value; the values run 3 to 15 (J 11, Q 12, K 13, A 14, 2 15).
 */
public class CardObj {

    public final int code;
    public final int value;

    public CardObj(int code) {
        this.code = code;
        this.value = code % 100;
    }
}
