package bean;

/*
    提交成绩参数
 */
public class CommitInfoBean {
}
