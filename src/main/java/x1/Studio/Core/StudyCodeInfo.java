/*
 * Plain holder pairing a study code value with its alias, both stored exactly as given to the
 * setters.
 */
package x1.Studio.Core;

/**
 * 学习码的一行数据
 */
public class StudyCodeInfo {
    private String codeValue;
    private String alias;

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
