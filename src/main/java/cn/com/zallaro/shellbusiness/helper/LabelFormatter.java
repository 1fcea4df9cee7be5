/*
 * Turns integer codes into Chinese display labels for gender, student status and need, with a
 * fallback label for unknown codes.
 */
package cn.com.zallaro.shellbusiness.helper;

/**
 * 标签格式化
 */

public class LabelFormatter {
    public static String getGenderLabel(int sex) {
        String gender;
        // 1 gives "男", 2 gives "女", and any other value, including 0, gives "不限".
        switch (sex) {
            case 1:
                gender = "男";
                break;
            case 2:
                gender = "女";
                break;
            default:
                gender = "不限";
                break;
        }
        return gender;
    }

    public static String getStudentLabel(int isStudent) {
        String student;
        switch (isStudent) {
            case 1:
                student = "学生";
                break;
            case 2:
                student = "非学生";
                break;
            default:
                student = "不限";
                break;
        }
        return student;
    }


    public static String getNeedLabel(int ifNeed) {
        String need;
        // Only 0 means not needed; any other value, such as 2 or -1, gives "需要".
        if (ifNeed == 0) {
            need = "不需要";
        } else {
            need = "需要";
        }
        return need;
    }
}
