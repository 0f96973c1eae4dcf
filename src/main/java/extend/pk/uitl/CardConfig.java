/*
 * Lists the card-combination kinds, each with a numeric type code, a length minimum, a repeat
 * count, bounds on the total card count and a number of attached cards.
 */
package extend.pk.uitl;

public enum CardConfig {
	DAN("单牌",1,1,1,1,1,0),
	DUIZI("对子",2,1,2,2,2,0),
	SHUNZI("顺子",3,3,1,3,10,0),
	LIANDUI("姐妹对",4,2,2,4,10,0),
	/**
	 * For example, SAN_2 has type 5 with three of a kind, three to five cards in total and two
	 * attached cards.
	 */
	SAN_2("三带二",5,1,3,3,5,2),
	FEIJI("飞机",6,2,3,6,10,4),
	SI_1("四带一",9,1,4,5,5,1),
	SANTIAO("三条",10,3,1,3,3,0),
	TUOLAJI("拖拉机",11,3,2,6,10,0),
	WUDUI("五小对",12,10,1,10,10,0),
	ZHA("炸弹",8,1,4,4,4,0)
	;
	public final int type;
	public final String name;
	public final int min_len;
	public final int repeat_num;
	public final int min_card_num;
	public final int max_card_num;
	public final int with_card_num;
	/**
	 * The arguments come in a different order from the field declarations: the name first, then
	 * the type code.
	 */
	private CardConfig(String name, int type, int min_len, int repeat_num, int min_card_num, int max_card_num, int with_card_num) {
		this.name = name;
		this.type = type;
		this.min_len = min_len;
		this.repeat_num = repeat_num;
		this.min_card_num = min_card_num;
		this.max_card_num = max_card_num;
		this.with_card_num = with_card_num;
	}
	
	public String toString() {
		return this.name;
	}
}
