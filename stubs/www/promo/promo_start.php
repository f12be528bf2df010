{"success":1,"data":[
{"title":"Orange Run","pkgname":"com.example.orangerun","image":"promo/img/app1.png"},
{"title":"Purple Puzzle","pkgname":"com.example.purplepuzzle","image":"promo/img/app2.png"},
{"title":"Teal Notes","pkgname":"com.example.tealnotes","image":"promo/img/app3.png"}
]}
