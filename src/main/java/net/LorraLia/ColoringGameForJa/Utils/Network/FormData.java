package net.LorraLia.ColoringGameForJa.Utils.Network;

/**
 * 다운로드 요청 데이터 클래스 <p>
 */
public class FormData {

    /**
     * Plain key/value field, set by the two-argument constructor.
     */
    public static final int FORM_DATA_TYPE_NORMAL = 1;

    /**
     * File part, set by the three-argument constructor that also takes a content type.
     */
    public static final int FORM_DATA_TYPE_FILE = 2;

    /**
     * 데이터의 종류를 지정합니다(FORM_DATA_TYPE_NORMAL, FORM_DATA_TYPE_FILE)
     */
    public int type;

    /**
     * 키를 지정합니다.
     */
    public String key;

    /**
     * 값을 지정합니다.
     */
    public String value;

    /**
     * 컨텐츠의 타입을 지정합니다.
     */
    public String contentType;

    /**
     * 기본 생성자
     */
    public FormData() {
    }

    /**
     * Leaves contentType null.
     */
    public FormData(String key, String value) {
        this.type = FORM_DATA_TYPE_NORMAL;
        this.key = key;
        this.value = value;
    }

    public FormData(String key, String value, String contentType) {
        this.type = FORM_DATA_TYPE_FILE;
        this.key = key;
        this.value = value;
        this.contentType = contentType;
    }
}
