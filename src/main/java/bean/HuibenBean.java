package bean;

/*
    绘本作业
 */
public class HuibenBean {

}
