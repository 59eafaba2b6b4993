package bean;

/*
    创建作业
 */
public class CreateHwBean {

}
