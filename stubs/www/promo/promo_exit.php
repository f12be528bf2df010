{"success":1,"data":[
{"title":"Teal Notes","pkgname":"com.example.tealnotes","image":"promo/img/app3.png","image_start":"promo/img/star.png"},
{"title":"Orange Run","pkgname":"com.example.orangerun","image":"promo/img/app1.png","image_start":"promo/img/star.png"}
]}
